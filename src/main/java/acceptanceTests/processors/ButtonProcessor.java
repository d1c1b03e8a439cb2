/*
 * Drives SWT buttons for the acceptance tests, acting on the widget passed in as the target and
 * ending each command with the shared pause. A click focuses the button, flips the checked state
 * of a check-style button, then notifies its Selection listeners by hand. A right click focuses
 * and redraws it, then fires a mouse-up whose button field is 3.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;

public class ButtonProcessor extends GUIProcessor
{

   public ButtonProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void clickCommand(String fieldName, String value, String value2)
      throws Exception
   {

      if (object1 != null)
      {
         if (object1 instanceof Button)
         {
            Button widget = (Button)object1;

            if (!widget.isDisposed())
            {
               widget.setFocus();
               // Only check-style buttons toggle here, because notifying listeners does not change
               // a button's selection state; push buttons just get the event.
               if ((widget.getStyle() & SWT.CHECK) == SWT.CHECK)
               {
                  widget.setSelection(!widget.getSelection());

               }

               generateEvent(widget);
            }
            else
            {
               invalidParm("Button " + fieldName + " is disposed");
            }
         }
      }

      sleep();
   }

   //= Right click
   public void rightClickCommand(String fieldName, String value, String value2)
      throws Exception
   {

      if (object1 != null)
      {
         if (object1 instanceof Button)
         {
            Button widget = (Button)object1;

            if (!widget.isDisposed())
            {
               widget.setFocus();
               widget.redraw();

               generateRightClickEvent(widget, SWT.MouseUp);
            }
            else
            {
               invalidParm("Button " + fieldName + " is disposed");
            }
         }
      }

      sleep();
   }

}
