/*
 * Provider whose get asks the component's factory to create a value from a new ModuleProvider
 * wrapping the stored component and module, on every call.
 */
package unnamed;

public final class FactoryProvider implements Provider {
   public final FactoryModule module;
   public final ComponentImpl component;

   public FactoryProvider(FactoryModule module, ComponentImpl component) {
      this.module = module;
      this.component = component;
   }

   @Override
   public Object get() {
      FactoryModule module = this.module;
      ComponentImpl component = this.component;
      int value = FactoryModule.value;
      return component.factory.create(new ModuleProvider(component, module));
   }
}
