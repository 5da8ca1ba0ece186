// Stand-in for Zego Express SDK (im.zego:express-video) class ZegoUser: a user in a room; the name starts as the id.
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;

    public ZegoUser(String userID) {
        this.userID = userID;
        this.userName = userID;
    }

    @Override
    public String toString() {
        return "ZegoUser{userID=" + userID + ", userName=" + userName + "}";
    }
}
