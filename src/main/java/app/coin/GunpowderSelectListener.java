/*
 * Callback of GunpowderDialog that receives the chosen count, one of the values in its TYPES.
 */
package app.coin;

/** Told which gunpowder option the player picked in GunpowderDialog. */
public interface GunpowderSelectListener {
    void onTypeSelected(int type);
}
