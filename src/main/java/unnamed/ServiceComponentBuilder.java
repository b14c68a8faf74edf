package unnamed;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.internal.Preconditions;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
   public Service service;

   @Override
   public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
   }

   @Override
   public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(this.service, Service.class);
      // No service of the app has injected members, so its component has nothing to provide.
      return new ServiceComponent() {
      };
   }
}
