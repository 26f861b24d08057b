/*
 * Builds a DefaultUserAgentPublisher from the set of LibraryVersionInfo components in the
 * container and the global version registrar.
 */
package app.libversion;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

public final class UserAgentComponentFactory implements ComponentFactory {

  @Override
  public Object create(ComponentContainer component) {
    return new DefaultUserAgentPublisher(
        component.setOf(LibraryVersionInfo.class), GlobalLibraryVersionRegistrar.getInstance());
  }
}
