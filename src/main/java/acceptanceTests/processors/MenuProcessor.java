/*
 * Opens an SWT Menu given as the target by making it visible and enabled, then sends a synthetic
 * MouseUp to the menu's own listeners without coordinates or a button. A target of another type
 * counts an invalid parameter, and every path ends with the pause.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;

public class MenuProcessor extends GUIProcessor
{

   public MenuProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void selectCommand(String fieldName, String value, String value2)
      throws Exception
   {
      Menu menu = null;

      if (object1 != null)
      {
         if (object1 instanceof Menu)
         {
            menu = (Menu) object1;

            menu.setVisible(true);
            menu.setEnabled(true);
            generateEvent(menu, SWT.MouseUp);
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a valid widget");
            }
         }
      }

      sleep();
   }
}
