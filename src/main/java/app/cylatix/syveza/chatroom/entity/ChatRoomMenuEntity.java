/*
 * Holds one menu entry. Its id is fixed at construction, while icon and name can be swapped in
 * place, so a toggled entry keeps the same action id.
 */
package app.cylatix.syveza.chatroom.entity;

/**
 * One entry of the room's game menu: its action id, icon resource and label. Icon and label change
 * when an entry toggles (PK start/stop).
 */
public class ChatRoomMenuEntity {
    private final int id;
    private int icon;
    private String name;

    public ChatRoomMenuEntity(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
