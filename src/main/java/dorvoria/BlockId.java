package dorvoria;

public final class BlockId
{
  private int relativeHeight;
  private String name;
  private int x;
  private int y;

  public BlockId(String name, int x, int y, int relativeHeight)
  {
    this.name = name;
    this.x = x;
    this.y = y;
    this.relativeHeight = relativeHeight;
  }

  public final int getRelativeHeight() {
    return relativeHeight;
  }

  /**
   * For x=3 and y=-2 the key is "3_-2". Name and relativeHeight are not part of the key, so blocks
   * at the same x and y share it.
   */
  public final String getKey() {
    return x + "_" + y;
  }

  public final int getX() {
    return x;
  }

  public final int getY() {
    return y;
  }

  @Override
  public final String toString() {
    return name + "-" + x + "," + y;
  }
}
