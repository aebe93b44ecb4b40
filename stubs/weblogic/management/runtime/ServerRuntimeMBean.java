// Stand-in for the application server's management API (server runtime bean): not served by any
// registry; this project only declares a field of this type.
package weblogic.management.runtime;

/**
 * Declares no methods in this stub, unlike the real server runtime bean, which has getters such as
 * getState.
 */
public interface ServerRuntimeMBean {
}
