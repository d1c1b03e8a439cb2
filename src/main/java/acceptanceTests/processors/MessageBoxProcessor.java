/*
 * Recognises a MessageBox target but cannot press its buttons, because SWT shows it as a native
 * dialog outside the widget tree, so it only prints a notice and counts nothing. Any other
 * non-null target counts an invalid parameter, and the command then pauses.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.widgets.MessageBox;

public class MessageBoxProcessor extends GUIProcessor
{

   public MessageBoxProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void clickCommand(String fieldName, String value, String value2)
      throws Exception
   {
      if (object1 != null)
      {
         if (object1 instanceof MessageBox)
         {
            System.out.println();

            System.out.println("*****MessageBox processing is not supported");
            System.out.println("*****because MessagesBoxes are native widgets.");

            System.out.println();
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
