package acceptanceTests.processors;

import acceptanceTests.Command;
import acceptanceTests.Repository;

import org.eclipse.swt.widgets.Shell;

/**
 * Closes an SWT Shell and drops its repository entry, so a later line on that class opens a fresh
 * window.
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
      if (object1 != null)
      {
         if (object1 instanceof Shell)
         {
            ((Shell)object1).close();
            Repository.removeInstance(repositoryObject);
         }
         else
         {
            invalidParm("Field " + fieldName + " is not a Shell object");
         }
      }

      sleep();
   }
}
