/*
 * Calls a no-argument reflected Method, given as the target, on the repository's current object.
 * Any failure of the call is printed as a missing method and not counted, including a wrong
 * parameter count, refused access or an exception thrown inside the method. The command then
 * pauses.
 */
package acceptanceTests.processors;

import acceptanceTests.Command;

import java.lang.reflect.Method;

public class InvokeMethodProcessor extends GUIProcessor
{

   public InvokeMethodProcessor(Command command, Object target)
      throws Exception
   {
      super(command, target);
   }

   public void invokeMethodCommand(String fieldName, String value,
                                   String value2)
      throws Exception
   {
      Method method = null;

      if (object1 != null)
      {
         if (object1 instanceof Method)
         {
            method = (Method) object1;

            try
            {
               method.invoke(currentObject);
            }
            catch (Exception e)
            {
               System.out.println("Method " + fieldName + " does not exist");
            }
         }
      }

      sleep();
   }
}
