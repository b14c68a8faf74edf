package unnamed;

import android.app.Service;

public final class ServiceComponentBuilder implements xe {
   public Service service;

   @Override
   public ServiceComponentBuilder service(Service service) {
      this.service = service;
      return this;
   }

   @Override
   public ye build() {
      ObjectEquality.e(Service.class, this.service);
      return new s60();
   }
}
