/*
 * Holds plain data fields for one item; the constructor accepts the engine reference but keeps
 * nothing from it.
 */
package unnamed;

public final class ItemInfo {

    String name;
    byte typeId;
    byte slot;
    short gold;
    short exp;
    short attack;
    short defense;
    byte[] skillIds;
    short speed;
    short hp;
    short mp;
    byte level;
    byte rank;
    byte flag;

    public ItemInfo(GameEngine engineRef) {
    }
}
