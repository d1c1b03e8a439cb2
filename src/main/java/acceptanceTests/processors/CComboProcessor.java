/*
 * Reads, writes, checks and selects the text of an SWT CCombo passed in as the target. Each
 * command skips its widget work when the target is null and reports a target of another type or a
 * bad argument through invalidParm instead of throwing. Every command ends with the shared pause.
 * The setting, testing and selecting commands first activate and focus the stored shell. The
 * select commands then fire a Selection event by hand and print the resulting text between the
 * base class's marker strings.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;

public class CComboProcessor extends GUIProcessor
{

   public CComboProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   /**
    * Prints the combo's current text between the marker strings; nothing is counted as a pass or a
    * failure.
    */
   public void getCComboCommand(String fieldName, String expectedValue,
                                String value)
      throws Exception
   {
      CCombo widget = null;

      String value2 = null;

      if (object1 != null)
      {
         if (object1 instanceof CCombo)
         {
            widget = (CCombo)object1;
            value2 = widget.getText();
            System.out.println(preString + value2 + postString);
         }
         else
         {

            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a ccombo object");
            }
         }
      }

      sleep();
   }

   public void setCComboCommand(String fieldName, String value, String value2)
      throws Exception
   {
      CCombo widget = null;

      if (object1 != null)
      {
         if (object1 instanceof CCombo)
         {
            // Activating the stored shell first means the change happens in the foreground window,
            // as it would for a user.
            forceActiveShell();
            widget = (CCombo)object1;

            // Free text is written only when the READ_ONLY style bit is clear; otherwise an
            // invalid parameter is counted and the text stays as it was.
            if ((widget.getStyle() & SWT.READ_ONLY) == 0)
            {
               widget.setText(value);
               // update() processes pending paint requests, so the new text is drawn before the
               // pause.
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
                           + " is not a ccombo object");
            }
         }
      }

      sleep();
   }

   public void testCComboValueCommand(String fieldName, String expectedValue,
                                      String value)
      throws Exception
   {
      CCombo widget = null;
      String value2 = null;

      if (object1 != null)
      {
         if (object1 instanceof CCombo)
         {
            forceActiveShell();
            widget = (CCombo)object1;
            value2 = widget.getText();

            // An exact, case-sensitive match counts a pass; a null expectedValue never matches, so
            // the actual text is printed and a failure is counted.
            if (value2.equals(expectedValue))
            {
               testPassed("CCombo values match");
            }
            else
            {
               testFailed("ccombo values do not match: ", value2);
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a ccombo object");
            }
         }
      }

      sleep();
   }

   public void selectCComboByIndexCommand(String fieldName, String value,
                                          String value2)
      throws Exception
   {
      CCombo widget = null;
      int iValue = 0;
      String selectedText;
      boolean validIndex = false;

      if (object1 != null)
      {
         if (object1 instanceof CCombo)
         {
            forceActiveShell();
            widget = (CCombo)object1;

            try
            {
               // A failure in parsing or selecting lands in the catch below and is reported as a
               // bad index; one raised while firing the event is passed on.
               iValue = Integer.parseInt(value);
               widget.select(iValue);

               // select() ignores an index outside the item range instead of throwing, so the
               // index is read back and compared. For example, "7" on a 3-item combo leaves the
               // old selection in place, the check throws, and the catch reports a bad index.
               if (widget.getSelectionIndex() != iValue)
               {
                  throw new Exception();
               }

               validIndex = true;
               generateEvent(widget);
               selectedText = widget.getText();
               System.out.println(preString + selectedText + postString);
            }
            catch (Exception e)
            {
               if (validIndex) throw e;
               invalidParm(value + " is not a valid ccombo index");
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a ccombo object");
            }
         }
      }

      sleep();
   }

   public void selectCComboByValueCommand(String fieldName, String value,
                                          String value2)
      throws Exception
   {
      CCombo widget = null;
      String selectedText;
      int index;

      if (object1 != null)
      {
         if (object1 instanceof CCombo)
         {
            forceActiveShell();
            widget = (CCombo)object1;
            // indexOf needs the whole item text to match exactly and returns -1 when no item does,
            // which sends the command to the not-found branch.
            index = widget.indexOf(value);

            if (index >= 0)
            {
               widget.select(index);
               // The event follows select(), so listeners that read the selection or text see the
               // new item.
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
                           + " is not a ccombo object");
            }
         }
      }

      sleep();
   }
}
