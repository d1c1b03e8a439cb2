/*
 * Handles targets that are String field values of the repository's current object rather than
 * widgets. The commands print a value, write a new one into the field, compare it with an expected
 * text, or compare two such fields. object1 holds the value captured when the command was built,
 * so a set updates the field on currentObject but not object1. Type mismatches count an invalid
 * parameter, and every command ends with the pause.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

public class StringProcessor extends GUIProcessor
{

   public StringProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void getCommand(String fieldName, String value, String value2)
      throws Exception
   {
      String thisField = null;

      if (object1 != null)
      {
         if (object1 instanceof String)
         {
            thisField = (String)object1;

            System.out.println(preString + thisField + postString);
         }
         else
         {
            if (object1 != null)
            {

               invalidParm("Field " + fieldName
                           + " is not a Text/String object1");
            }
         }
      }

      sleep();
   }

   public void setCommand(String fieldName, String value, String value2)
      throws Exception
   {
      if (object1 != null)
      {
         if (object1 instanceof String)
         {
            // The new text is written through reflection into the field named by fieldName on
            // currentObject; a null value is stored as is.
            repositoryObject.getFieldDefinition(fieldName).set(currentObject, value);
         }
         else
         {
            if (object1 != null)
            {

               invalidParm("Field " + fieldName
                           + " is not a Text/String object");
            }
         }
      }

      sleep();
   }

   public void testCommand(String fieldName, String expectedValue,
                           String value)
      throws Exception
   {
      String thisField = null;
      String value2 = null;

      if (object1 != null)
      {
         if (object1 instanceof String)
         {
            thisField = (String)object1;
            value2 = thisField;

            // The comparison is exact and case-sensitive, and a null expectedValue counts a
            // failure.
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
                           + "> is not a String object");
            }
         }
      }

      sleep();
   }

   public void stringTestCommand(String fieldName, String value, String value2)
      throws Exception
   {
      String thisField = null;
      // value names the second field. If either field is null or not a String, the else branch
      // counts an invalid parameter and names both fields.
      object2 = repositoryObject.getFieldObject(value);

      if (object1 != null)
      {
         if ((object1 instanceof String) && (object2 instanceof String))
         {
            thisField = (String)object1;
            String thisField2 = (String)object2;

            if (thisField.equals(thisField2))
            {
               testPassed("Field values match");
            }
            else
            {
               // The failure line shows the first field's value, a space and then the second's.
               testFailed("field values do not match: ", thisField + " " + thisField2);
            }
         }
         else
         {
            if (object1 != null)
            {
               invalidParm("Field <" + fieldName
                           + "> and Field <" + value
                           + "> are not a String objects");
            }
         }
      }

      sleep();
   }
}
