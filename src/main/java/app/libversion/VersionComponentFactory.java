/*
 * Produces a LibraryVersion for one library by asking its extractor for the version, using the
 * Context taken from the component container. With InstallerVersionExtractor as the extractor, the
 * version is the installer package name with spaces and slashes replaced.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class VersionComponentFactory implements ComponentFactory {

  public final String libraryName;
  public final LibraryVersionComponent.VersionExtractor versionExtractor;

  public VersionComponentFactory(
      String libraryName, LibraryVersionComponent.VersionExtractor versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }

  @Override
  public Object create(ComponentContainer container) {
    Context context = container.get(Context.class);
    // The extractor runs when the component is created, so the version reflects the context at
    // that moment.
    String version = versionExtractor.extract(context);
    return new LibraryVersion(libraryName, version);
  }
}
