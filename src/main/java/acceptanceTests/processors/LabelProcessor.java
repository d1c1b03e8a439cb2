/*
 * Reads, writes and checks the text of an SWT Label given as the target, and copies that text to
 * or from a field of the repository's current object. The save and load commands look up the named
 * field with getFieldObject and act only when its value is a String. They then read or write it on
 * currentObject through getFieldDefinition. A null target skips the widget work, any other
 * mismatch counts an invalid parameter, and every command ends with the pause.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.widgets.Label;

public class LabelProcessor extends GUIProcessor
{

   public LabelProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void getCommand(String fieldName, String value, String value2)
      throws Exception
   {
      Label widget = null;

      if (object1 != null)
      {
         if (object1 instanceof Label)
         {
            widget = (Label) object1;
            // The text goes into the value2 parameter only so it can be printed; the caller's
            // argument is not affected.
            value2 = widget.getText();
            System.out.println(preString + value2 + postString);
         }
         else
         {

            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a Label object");
            }
         }
      }

      sleep();
   }

   public void setCommand(String fieldName, String value, String value2)
      throws Exception
   {
      Label widget = null;

      if (object1 != null)
      {
         if (object1 instanceof Label)
         {
            widget = (Label) object1;
            widget.setText(value);
            // Repaints the label's shell at once so the new text shows during the pause.
            refreshShell(widget.getShell());
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field " + fieldName
                           + " is not a Label object");
            }
         }
      }

      sleep();
   }

   public void testCommand(String fieldName, String expectedValue,
                           String value)
      throws Exception
   {
      Label widget = null;
      String value2 = null;

      if (object1 != null)
      {
         if (object1 instanceof Label)
         {
            widget = (Label) object1;
            value2 = widget.getText();

            // The comparison is exact and case-sensitive; a null expectedValue never matches, so
            // it counts a failure and prints the label text.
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
                           + "> is not a Label object");
            }
         }
      }

      sleep();
   }

   // Example: save button lookupfieldname
   public void saveCommand(String fieldName, String value, String value2)
      throws Exception
   {
      Label widget = null;
      // The lookup runs before the null check, so it happens even without a label. A field that
      // holds null or a non-String value fails the instanceof test, and the message then names
      // only the label.
      object2 = repositoryObject.getFieldObject(value);
      String value3 = "";

      if (object1 != null)
      {
         if ((object1 instanceof Label) && (object2 instanceof String))
         {
            widget = (Label) object1;

            value3 = widget.getText();
            // The label text is written through reflection into the field named by value on
            // currentObject.
            repositoryObject.getFieldDefinition(value).set(currentObject, value3);
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field <" + fieldName
                           + "> is not a Label object");
            }
         }
      }
      sleep();
   }

   // Example: load button lookupfieldname
   public void loadCommand(String fieldName, String value, String value2)
      throws Exception
   {
      Label widget = null;
      object2 = repositoryObject.getFieldObject(value);

      if (object1 != null)
      {
         if ((object1 instanceof Label) &&  (object2 instanceof String))
         {
            widget = (Label) object1;

            // The field is read again through its definition and cast to String; the instanceof
            // check above tested the value that getFieldObject returned.
            String value3 = (String) repositoryObject.getFieldDefinition(value).get(currentObject);
            widget.setText(value3);
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field <" + fieldName
                           + "> is not a Label object");
            }
         }
      }
      sleep();
   }
}
