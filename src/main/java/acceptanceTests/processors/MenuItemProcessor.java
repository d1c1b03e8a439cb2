/*
 * Selects an SWT MenuItem given as the target: it enables the item, marks it selected and notifies
 * its Selection listeners by hand. The selected mark only shows on check and radio items. Any
 * other target counts an invalid parameter, and every path ends with the pause.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.widgets.MenuItem;

public class MenuItemProcessor extends GUIProcessor
{

   public MenuItemProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void selectCommand(String fieldName, String value, String value2)
      throws Exception
   {
      MenuItem item = null;

      if (object1 != null)
      {
         if (object1 instanceof MenuItem)
         {
            item = (MenuItem) object1;

            item.setEnabled(true);
            item.setSelection(true);

            generateEvent(item);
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
