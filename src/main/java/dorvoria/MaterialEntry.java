/*
 * Holds one detectable material: a name, a block id and an enabled flag. DetectorSettings builds
 * these from name=id lines and writes them back from the same fields.
 */
package dorvoria;

public final class MaterialEntry
{
  private int   id;
  private float offsetX;
  private boolean enabled;
  private float offsetY;
  private String  name;
  private float offsetZ;

  public MaterialEntry(MaterialEntry other)
  {
    copyFrom(other);
  }

  public MaterialEntry(String name, boolean enabled, int id, float offsetX, float offsetY, float offsetZ)
  {
    this.name = name;
    this.id = id;
    this.enabled = enabled;
    // the given offsets are ignored; every entry starts at zero
    this.offsetZ = 0.0F;
    this.offsetY = 0.0F;
    this.offsetX = 0.0F;
  }

  public final int getId()
  {
    return id;
  }

  public final String getName()
  {
    return name;
  }

  public final boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Copies every field, so the copy constructor yields a separate entry with equal values.
   */
  public final void copyFrom(MaterialEntry other)
  {
    name = other.name;
    enabled = other.enabled;
    offsetZ = other.offsetZ;
    offsetY = other.offsetY;
    offsetX = other.offsetX;
    id = other.id;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  @Override
  public final String toString()
  {
    // For example, "Diamond 56".
    return name + " " + id;
  }
}
