/*
 * A BaseView subclass that only passes its ServiceHost to the parent.
 */
package app.binder;

import app.base.BaseView;
import app.host.ServiceHost;

public final class ServiceBinder extends BaseView {
   public ServiceBinder(ServiceHost host) {
      super(host);
   }
}
