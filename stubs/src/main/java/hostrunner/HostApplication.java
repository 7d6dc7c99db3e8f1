// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The application: application-level services; invokeLater runs the task at once. */
public class HostApplication implements Application {
   private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

   public static HostApplication get() {
      if (!(ApplicationManager.getApplication() instanceof HostApplication)) ApplicationManager.setApplication(new HostApplication());
      return (HostApplication) ApplicationManager.getApplication();
   }

   public <T> void register(Class<T> serviceClass, T service) {
      services.put(serviceClass, service);
   }

   @Override
   public <T> T getService(Class<T> serviceClass) {
      return serviceClass.cast(services.get(serviceClass));
   }

   @Override
   public boolean isUnitTestMode() {
      return false;
   }

   @Override
   public void invokeLater(Runnable runnable) {
      runnable.run();
   }
}
