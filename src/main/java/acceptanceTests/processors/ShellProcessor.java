package acceptanceTests.processors;

import acceptanceTests.Command;

/**
 * Accepts the close command, but does nothing except pause.
 */
public class ShellProcessor extends GUIProcessor
{

   public ShellProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void closeCommand(String fieldName, String value, String value2)
      throws Exception
   {
      if (shell != null)
      {
      }

      sleep();
   }
}
