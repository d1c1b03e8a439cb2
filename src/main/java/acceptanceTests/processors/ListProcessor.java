/*
 * Drives an SWT List given as the target. It selects an item by index or by text, reads or
 * replaces an item, compares the selected item with an expected value, and copies the selected
 * item to or from a String field of the repository's current object. Indices are parsed from the
 * value argument with Integer.parseInt, so a non-numeric value throws NumberFormatException out of
 * the command instead of being counted as an invalid parameter. Selection commands set the widget
 * state first and then fire events by hand.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.List;

public class ListProcessor extends GUIProcessor
{

   public ListProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void clickCommand(String fieldName, String value, String value2)throws Exception
   {
      List widget = null;

      if (object1 != null)
      {
         if (object1 instanceof List)
         {
            widget = (List) object1;

            if (!widget.isDisposed())
            {
               widget.setFocus();
               // setSelection(int) clears the old selection and ignores an out-of-range index. For
               // example, "9" on a 3-item list leaves nothing selected while the Selection event
               // below still fires.
               widget.setSelection(Integer.parseInt(value));
               generateEvent(widget, SWT.Selection);
            }
            else
            {
               invalidParm("List " + fieldName + " is disposed");
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a List object");
            }
         }
      }

      sleep();
   }

   public void selectCommand(String fieldName, String value, String value2)
      throws Exception
   {
      List widget = null;

      if (object1 != null)
      {
         if (object1 instanceof List)
         {
            widget = (List) object1;

            // Clears the old selection and selects the item whose text equals value. A value with
            // no matching item, or a null value, leaves the selection empty, which the count below
            // catches.
            widget.setSelection(new String[] {value});

            if (widget.getSelectionCount() > 0)
            {
               generateEvent(widget, SWT.Selection);
               // A MouseDown follows the Selection event for listeners that react to presses;
               // neither event carries coordinates or a button number.
               generateEvent(widget, SWT.MouseDown);
            }
            else
            {
               if (value == null)
               {
                  invalidParm("No list element was specified");
               }
               else
               {
                  invalidParm("Element " + value
                              + " was not found in the list");
               }
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a List object");
            }
         }
      }

      sleep();
   }

   public void getCommand(String fieldName, String value, String value2)
      throws Exception
   {
      List widget = null;

      if (object1 != null)
      {
         if (object1 instanceof List)
         {
            widget = (List) object1;

            // The read also moves the selection to that index. getItem throws
            // IllegalArgumentException for an index outside the list, e.g. "5" on a 3-item list.
            widget.setSelection(Integer.parseInt(value));
            String s = widget.getItem(Integer.parseInt(value));

            System.out.println(preString + s + postString);
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a List object");
            }
         }
      }

      sleep();
   }
   
   //set combolist 1 showRecord
   
   public void setCommand(String fieldName, String value, String value2)
      throws Exception
   {
      List widget = null;
      
      if (object1 != null)
      {
         if (object1 instanceof List)
         {
            widget = (List) object1;
            // Replaces the text at index value with value2; in the example above, index 1 becomes
            // showRecord. No event fires and the item count does not change.
            widget.setItem(Integer.parseInt(value),value2);
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a List object");
            }
         }
      }

      sleep();
   }

   public void testCommand(String fieldName, String expectedValue, String value)
      throws Exception
   {
      List widget = null;
      String value2 = null;

      if (object1 != null)
      {
         if (object1 instanceof List)
         {

            widget = (List) object1;
            // With nothing selected, getSelectionIndex returns -1 and getItem(-1) throws
            // IllegalArgumentException instead of counting a failure.
            int selectedIndex = widget.getSelectionIndex();
            value2 = widget.getItem(selectedIndex);

            // The comparison is exact; a null expectedValue counts a failure that prints the
            // selected item.
            if (value2.equals(expectedValue))
            {
               testPassed("Field values match");
            }
            else
            {
               testFailed("field values do not match: ", value2);
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field <" + fieldName
                           + "> is not a List object");
            }
         }
      }

      sleep();
   }

   // Example: save button lookupfieldname
   public void saveCommand(String fieldName, String value, String value2)
      throws Exception
   {
      List widget = null;
      String value3 = "";
      this.object2 = this.repositoryObject.getFieldObject(value);

      if (object1 != null)
      {
         if ((object1 instanceof List) && (object2 instanceof String))
         {
            widget = (List) object1;

            // The selected item's text is written into the named String field of currentObject; as
            // in testCommand, an empty selection makes getItem throw.
            value3 = widget.getItem(widget.getSelectionIndex());
            repositoryObject.getFieldDefinition(value).set(currentObject, value3);
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field <" + fieldName
                           + "> is not a List object");
            }
         }
      }

      sleep();
   }

   public void loadCommand(String fieldName, String value, String value2)
      throws Exception
   {
      List widget = null;
      object2 = repositoryObject.getFieldObject(value);

      if (object1 != null)
      {
         if ((object1 instanceof List) && (object2 instanceof String))
         {
            String fieldText = (String) object2;
            widget = (List) object1;

            // The field's current String overwrites the text of the selected item rather than
            // being searched for in the list; with nothing selected, setItem gets -1 and throws.
            widget.setItem(widget.getSelectionIndex(), fieldText);

         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field <" + fieldName
                           + "> is not a List object");
            }
         }
      }

      sleep();
   }

}
