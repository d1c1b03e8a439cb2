/*
 * Reads, writes and checks the text of an SWT Text control, and copies that text to or from a
 * named field of repositoryObject on currentObject. Every command except setCommand resets the
 * shared string field and leaves in it the text it read or copied.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.widgets.Text;

public class TextProcessor extends GUIProcessor
{
  /**
   * Holds the last text read or copied by a command. It is null when nothing was read, or "" after
   * a saveCommand that did not reach the copy.
   */
  String string;

  /**
   * Creates a text processor for testing
   *
   * @param command  object representing the command to be executed
   * @param currentObject the current object on which the command source is being executed
   */
  public TextProcessor(Command command, Object currentObject) throws Exception
  {
    super(command, currentObject);
  }

  /*------------------------------------------------------------------------------------------------
   |
   | COMMANDS
   |
   -------------------------------------------------------------------------------------------------*/

  public void getCommand(String displayField, String ignore1, String ignore2) throws Exception
  {
    string = null;

    if (object1 != null)
    {
      if (object1 instanceof Text)
      {
        string = ((Text)object1).getText();
        // The text is printed between the inherited preString and postString.
        System.out.println(preString + string + postString);
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a Text object");
      }
    }

    sleep();
  }

  public void setCommand(String displayField, String value, String ignore) throws Exception
  {
    if (object1 != null)
    {
      if (object1 instanceof Text)
      {
        Text text = (Text)object1;

        text.setText(value);
        refreshShell(text.getShell());
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a Text object");
      }
    }

    sleep();
  }

  public void testCommand(String displayField, String value, String ignore) throws Exception
  {
    string = null;

    if (object1 != null)
    {
      if (object1 instanceof Text)
      {
        string = ((Text)object1).getText();
        // The comparison is exact and case-sensitive; a null value from the command always fails.
        if (string.equals(value))
          testPassed("Field values match");
        else
          testFailed("field values do not match: ", string);
      }
      else
      {
        if (object1 != null)
          invalidParm("Field <" + displayField + "> is not a Text object");
      }
    }

    sleep();
  }

  public void saveCommand(String displayField, String repositoryField, String ignore) throws Exception
  {
    // The field's current value is fetched only to check its type. A field holding null fails
    // instanceof String, so the save is skipped for it.
    object2 = repositoryObject.getFieldObject(repositoryField);
    string = "";

    if (object1 != null)
    {
      if (object1 instanceof Text && object2 instanceof String)
      {
        string = ((Text)object1).getText();
        // The control's text is written into repositoryField of currentObject through its field
        // definition.
        repositoryObject.getFieldDefinition(repositoryField).set(currentObject, string);
      }
      else
      {
        if (object1 != null)
          invalidParm("Field <" + displayField + "> is not a Text object");
      }
    }

    sleep();
  }

  public void loadCommand(String displayField, String repositoryField, String ignore) throws Exception
  {
    // As in saveCommand, the field must already hold a non-null String for the load to happen.
    object2 = repositoryObject.getFieldObject(repositoryField);
    string = null;

    if (object1 != null)
    {
      if (object1 instanceof Text && object2 instanceof String)
      {
        // Reads the field afresh on currentObject, which is what gets shown.
        string = (String)repositoryObject.getFieldDefinition(repositoryField).get(currentObject);
        ((Text)object1).setText(string);
      }
      else
      {
        if (object1 != null)
          invalidParm("Field <" + displayField + "> is not a Text object");
      }
    }

    sleep();
  }
}
