/*
 * Immutable value pairing a library name with its version; both are required to be non-null.
 * Equality and hashing use only the two strings and accept any LibraryVersionInfo with the same
 * values, so it can be an element of a set of library versions.
 */
package app.libversion;

public final class LibraryVersion extends LibraryVersionInfo {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    // A null argument throws NullPointerException naming the missing field.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final String getLibraryName() {
    return libraryName;
  }

  @Override
  public final String getVersion() {
    return version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersionInfo) {
      LibraryVersionInfo that = (LibraryVersionInfo) o;
      return this.libraryName.equals(that.getLibraryName())
          && this.version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiply-and-xor over both fields; it stays consistent with equals because it uses the same
    // two strings.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }

}
