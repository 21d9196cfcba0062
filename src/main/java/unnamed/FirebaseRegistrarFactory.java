/*
 * Component factory, shared through INSTANCE, that builds a Registrar.a from the
 * FirebaseInstanceId dependency fetched out of the given container.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

public final class FirebaseRegistrarFactory implements ComponentFactory {
   public static final ComponentFactory INSTANCE = new FirebaseRegistrarFactory();

   @Override
   public final Object create(ComponentContainer container) {
      return new Registrar.a(container.getDependency(FirebaseInstanceId.class));
   }
}
