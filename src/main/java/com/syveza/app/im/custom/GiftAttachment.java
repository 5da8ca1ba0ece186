/*
 * Holds the payload of a custom chat message, an integer type plus a nested Data record that can
 * describe a gift, a call, users, a text, a transfer or an album, and converts it to and from JSON
 * through JsonUtil. packData writes this instance's type and data into a new object and serializes
 * that object. parseData does the reverse: it decodes into a temporary instance and copies the two
 * values back onto this one. The websocket handler also builds instances directly from JSON and
 * reads the gift count, the gift name and the call from Data to word its notifications.
 */
package com.syveza.app.im.custom;

import app.cylatix.syveza.chatroom.entity.TransferResponseResponseEntity;

import com.syveza.app.mvp.bean.AlbumBean;
import com.syveza.app.mvp.bean.CallBean;
import com.syveza.app.mvp.bean.UserBean;

import java.io.Serializable;

import util.JsonUtil;

public class GiftAttachment extends CustomAttachment implements Serializable {


    //消息类型
    private int type;
    /**
     * Nested payload. Which of its fields are filled depends on the JSON that produced it, and
     * fields missing from that JSON stay null or zero.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    @Override
    public String packData() {
        // Only type and data are copied into the new instance, and data is passed by reference, so
        // the serialized output shares the same Data object rather than a clone.
        GiftAttachment giftAttachment = new GiftAttachment();
        giftAttachment.setType(getType());
        giftAttachment.setData(getData());
        return JsonUtil.toJson(giftAttachment);
    }

    @Override
    public void parseData(String data) {
        // This instance is updated in place rather than replaced, so a caller keeping a reference
        // to it sees the decoded type and data after the call.
        GiftAttachment dataDTO = JsonUtil.fromJson(data, GiftAttachment.class);
        setType(dataDTO.getType());
        setData(dataDTO.getData());
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * One record serves several message kinds. The handler reads number and gift for subtype 1 and
     * call for subtype 2, and most other fields may be absent for a given message.
     */
    public static class Data implements Serializable {

        /**
         * This count is inserted into the notification text next to the gift's name when a subtype
         * 1 custom message arrives in the background.
         */
        private int number;//赠送礼物数量
        private Gift gift;
        private UserBean fromUser;
        private UserBean toUser;
        /**
         * Held as a double, so fractional amounts survive the JSON round trip.
         */
        private double diamondIncome; //主播收获钻石数量
        /**
         * For subtype 2 messages the handler branches on this object's getType() value of 1 versus
         * anything else.
         */
        private CallBean call; //语音或视频通话数据
        private String msg;
        private UserBean user;
        private TransferResponseResponseEntity transferEntity;
        /**
         * The field carries an m prefix but its accessors are getAlbumBean and setAlbumBean.
         */
        private AlbumBean mAlbumBean;

        public AlbumBean getAlbumBean() {
            return mAlbumBean;
        }

        public void setAlbumBean(AlbumBean albumBean) {
            mAlbumBean = albumBean;
        }

        public TransferResponseResponseEntity getTransferEntity() {
            return transferEntity;
        }

        public void setTransferEntity(TransferResponseResponseEntity transferEntity) {
            this.transferEntity = transferEntity;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public UserBean getFromUser() {
            return fromUser;
        }

        public void setFromUser(UserBean fromUser) {
            this.fromUser = fromUser;
        }

        public UserBean getToUser() {
            return toUser;
        }

        public void setToUser(UserBean toUser) {
            this.toUser = toUser;
        }

        public CallBean getCall() {
            return call;
        }

        public void setCall(CallBean call) {
            this.call = call;
        }

        public double getDiamondIncome() {
            return diamondIncome;
        }

        public void setDiamondIncome(double diamondIncome) {
            this.diamondIncome = diamondIncome;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public Gift getGift() {
            return gift;
        }

        public void setGift(Gift gift) {
            this.gift = gift;
        }


        /**
         * The handler reads only the name from this object. createdAt, priority, status, type and
         * updatedAt are declared as Object, so callers must check their runtime type before using
         * them.
         */
        public static class Gift implements Serializable {

            private String animateResource;
            /**
             * Stored as a plain int with no range check, unlike animateResource, which is kept as
             * a string.
             */
            private int animateType;
            private Object createdAt;
            private String icon;
            private int id;
            private String name;
            private Object priority;
            private Object status;
            private Object type;
            private Object updatedAt;
            private int value;

            public String getAnimateResource() {
                return animateResource;
            }

            public void setAnimateResource(String animateResource) {
                this.animateResource = animateResource;
            }

            public int getAnimateType() {
                return animateType;
            }

            public void setAnimateType(int animateType) {
                this.animateType = animateType;
            }

            public Object getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(Object createdAt) {
                this.createdAt = createdAt;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getPriority() {
                return priority;
            }

            public void setPriority(Object priority) {
                this.priority = priority;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public Object getType() {
                return type;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public Object getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(Object updatedAt) {
                this.updatedAt = updatedAt;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }


        }
    }
}
