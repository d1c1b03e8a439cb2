/*
 * Shuts down the SWT Display given as the target: it disposes the display, removes this command's
 * repository entry, and then has DisplayFactory dispose its own state. A target of another type
 * counts an invalid parameter, and every path ends with the pause.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;
import acceptanceTests.DisplayFactory;
import acceptanceTests.Repository;

import org.eclipse.swt.widgets.Display;

public class DisplayProcessor extends GUIProcessor
{

   public DisplayProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void closeCommand(String fieldName, String value, String value2)
      throws Exception
   {
      if (object1 != null)
      {
         if (object1 instanceof Display)
         {
            Display display = (Display)object1;

            display.dispose();
            Repository.removeInstance(repositoryObject);
            DisplayFactory.dispose();
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a Shell/Display object");
            }
         }
      }

      sleep();
   }
}
