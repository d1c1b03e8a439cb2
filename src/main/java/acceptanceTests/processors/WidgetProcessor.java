package acceptanceTests.processors;

import acceptanceTests.Command;

import org.eclipse.swt.widgets.Widget;

/**
 * Commands that fire an event at any SWT widget, after the active shell has been forced.
 */
public class WidgetProcessor extends GUIProcessor
{
  /**
   * Creates a widget processor for testing
   *
   * @param command  object representing the command to be executed
   * @param currentObject the current object on which the command source is being executed
   */
  public WidgetProcessor(Command command, Object currentObject) throws Exception
  {
    super(command, currentObject);
  }

  /*------------------------------------------------------------------------------------------------
   |
   | COMMANDS
   |
   -------------------------------------------------------------------------------------------------*/

  public void clickCommand(String displayField, String item, String ignore) throws Exception
  {
    if (object1 != null)
    {
      if (object1 instanceof Widget)
      {
        // Done before the disposed check, so the shell is forced even when the widget turns out to
        // be disposed.
        forceActiveShell();

        Widget widget = (Widget)object1;

        // A disposed widget is reported and no event is fired.
        if (!widget.isDisposed())
        {
          generateEvent(widget);
        }
        else
        {
          invalidParm("Widget " + displayField + " is disposed");
        }
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a valid widget");
      }
    }

    sleep();
  }

  /**
   * Does the same as clickCommand; the item argument plays no part.
   */
  public void selectCommand(String displayField, String item, String ignore) throws Exception
  {
    if (object1 != null)
    {
      if (object1 instanceof Widget)
      {
        forceActiveShell();

        Widget widget = (Widget)object1;

        if (!widget.isDisposed())
        {
          generateEvent(widget);
        }
        else
        {
          invalidParm("Widget " + displayField + " is disposed");
        }
      }
      else
      {
        if (object1 != null)
          invalidParm("Field " + displayField + " is not a valid widget");
      }
    }

    sleep();
  }

}
