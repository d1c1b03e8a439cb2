/*
 * Makes a given CTabItem the current tab of its folder, then repaints the folder's shell and
 * pauses; a target of another type counts an invalid parameter.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;

public class CTabItemProcessor extends GUIProcessor
{
   public CTabItemProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void selectCommand(String fieldName, String value, String value2)
      throws Exception
   {
      CTabItem item = null;
      CTabFolder parent = null;

      if (object1 != null)
      {
         if (object1 instanceof CTabItem)
         {
            item = (CTabItem)object1;

            parent = item.getParent();

            // Index 0 is selected first, so the folder passes through its first tab before it
            // lands on the item.
            parent.setSelection(0);
            parent.setSelection(item);
            
            refreshShell(parent.getShell());
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a CTabItem object");
            }
         }
      }

      sleep();
   }
}
