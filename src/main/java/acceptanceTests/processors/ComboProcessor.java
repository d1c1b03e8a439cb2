/*
 * Reads, writes, checks and selects the text of an SWT Combo passed in as the target. The commands
 * work the way the CCombo ones do but never activate the stored shell first. A null target skips
 * the widget work, and a target of another type or a bad argument is counted through invalidParm
 * instead of thrown. Each command ends with the shared pause. The select commands fire a Selection
 * event by hand and print the resulting text between the marker strings.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;

public class ComboProcessor extends GUIProcessor
{

   public ComboProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   /**
    * Prints the current text between the marker strings without judging it, so no pass or failure
    * is counted.
    */
   public void getComboCommand(String fieldName, String expectedValue,
                               String value)
      throws Exception
   {
      Combo widget = null;

      String value2 = null;

      if (object1 != null)
      {
         if (object1 instanceof Combo)
         {
            widget = (Combo)object1;
            value2 = widget.getText();
            System.out.println(preString + value2 + postString);
         }
         else
         {

            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a combo object");
            }
         }
      }

      sleep();
   }

   public void setComboCommand(String fieldName, String value, String value2)
      throws Exception
   {
      Combo widget = null;

      if (object1 != null)
      {
         if (object1 instanceof Combo)
         {
            widget = (Combo)object1;

            // Typed text is allowed only when the READ_ONLY bit is clear; a read-only combo counts
            // an invalid parameter and keeps its text.
            if ((widget.getStyle() & SWT.READ_ONLY) == 0)
            {
               widget.setText(value);
               // Paints the change right away so it is visible during the pause that follows.
               refreshShell(widget.getShell());
            }
            else
            {
               invalidParm("Combo " + fieldName
                           + " is read only");
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a combo object");
            }
         }
      }

      sleep();
   }

   public void testComboValueCommand(String fieldName, String expectedValue,
                            String value)
      throws Exception
   {
      Combo widget = null;
      String value2 = null;

      if (object1 != null)
      {
         if (object1 instanceof Combo)
         {
            widget = (Combo)object1;
            value2 = widget.getText();

            // An exact, case-sensitive comparison decides the result; a null expectedValue always
            // lands in the failure branch, which prints the actual text.
            if (value2.equals(expectedValue))
            {
               testPassed("Combo values match");
            }
            else
            {
               testFailed("combo values do not match: ", value2);
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a combo object");
            }
         }
      }

      sleep();
   }

   public void selectComboByIndexCommand(String fieldName, String value,
                                         String value2)
      throws Exception
   {
      Combo widget = null;
      int iValue = 0;
      String selectedText;
      boolean validIndex = false;

      if (object1 != null)
      {
         if (object1 instanceof Combo)
         {
            widget = (Combo)object1;

            try
            {
               iValue = Integer.parseInt(value);
               widget.select(iValue);

               // select() ignores an out-of-range index instead of throwing, so the index is read
               // back. For example, "9" on a 4-item combo leaves the selection unchanged, the
               // mismatch throws, and the catch counts a bad index. A non-numeric or null value
               // fails in parseInt and ends the same way.
               if (widget.getSelectionIndex() != iValue)
               {
                  throw new Exception();
               }

               // Selection listeners are notified by hand because select() raises no event; a
               // failure raised by a listener is passed on, not reported as a bad index.
               validIndex = true;
               generateEvent(widget);
               selectedText = widget.getText();
               System.out.println(preString + selectedText + postString);
            }
            catch (Exception e)
            {
               if (validIndex) throw e;
               invalidParm(value + " is not a valid combo index");
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a combo object");
            }
         }
      }

      sleep();
   }

   public void selectComboByValueCommand(String fieldName, String value,
                                         String value2)
      throws Exception
   {
      Combo widget = null;
      String selectedText;
      int index;

      if (object1 != null)
      {
         if (object1 instanceof Combo)
         {
            widget = (Combo)object1;
            // A value must match a whole item exactly; a missing one gives -1 and is counted as
            // not found instead of changing the selection.
            index = widget.indexOf(value);

            if (index >= 0)
            {
               widget.select(index);
               // Listeners are notified after the selection moves, so they read the chosen item.
               generateEvent(widget);
               selectedText = widget.getText();
               System.out.println(preString + selectedText + postString);
            }
            else
            {
               invalidParm("Element " + value + " was not found in the list");
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a combo object");
            }
         }
      }

      sleep();
   }
}
