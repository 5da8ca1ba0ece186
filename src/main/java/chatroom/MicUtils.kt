/*
 * Turns chat-room numbers into drawable or mipmap ids, booleans, display text and enum constants.
 * Level, signal and seat values pick an icon by bands of five, with a catch-all for the top band.
 * Status code 100 means locked and 50 half-locked. The enum lookups scan values() and fall back to
 * a fixed constant when nothing matches.
 */
package chatroom

import app.cylatix.syveza.chatroom.MicPermission
import app.cylatix.syveza.chatroom.MicType
import app.cylatix.syveza.chatroom.RoomType
import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.duoyo.bolo.R
import java.text.DecimalFormat

object MicUtils {
    //获取等级
    fun getLevelBadge(level:Int):Int{
        // Bands are tested from the lowest up: level 12 fails < 5 and < 10 and returns
        // R.mipmap.al; 60 and above returns aj, and negatives land in the first band.
        val index = when{
            level < 5 -> R.mipmap.af
            level < 10 -> R.mipmap.ak
            level < 15 -> R.mipmap.al
            level < 20 -> R.mipmap.am
            level < 25 -> R.mipmap.an
            level < 30 -> R.mipmap.ao
            level < 35 -> R.mipmap.ap
            level < 40 -> R.mipmap.aq
            level < 45 -> R.mipmap.ar
            level < 50 -> R.mipmap.ag
            level < 55 -> R.mipmap.ah
            level < 60 -> R.mipmap.ai
            else -> R.mipmap.aj
        }
        return index
    }
    //获取图标类型
    fun getRoomTypeIcon(type:Int?):Int{
        // Chat's icon doubles as the default, so a null or unknown type returns it too.
        var index = R.drawable.vh
        if(type == RoomType.Chat.value){
            index = R.drawable.vh
        }else if(type == RoomType.Sing.value){
            index = R.drawable.uf
        }else if(type == RoomType.Love.value){
            index = R.drawable.ve
        }else if(type == RoomType.Music.value){
            index = R.drawable.tm
        }
        return index
    }

    fun getMicStatusIcon(status:Int?):Int{
        // Only 100 and 50 get their own icons; null or any other status keeps this default.
        var index = R.mipmap.et
        if(status == 100){
            index = R.mipmap.eu
        }else if(status == 50){
            index = R.mipmap.es
        }
        return index
    }

    fun getSignalIcon(level:Int):Int{
        val index = when{
            level < 5 -> R.mipmap.e_
            level < 10 -> R.mipmap.ea
            level < 15 -> R.mipmap.eb
            else -> R.mipmap.ec
        }
        return index
    }
    fun getSeatIcon(key: Int): Int{
        val index = when {
            key < 5 -> R.mipmap.s
            key < 10 -> R.mipmap.t
            key < 15 -> R.mipmap.u
            else -> R.mipmap.v
        }
        return index
    }
    fun canTakeMic(item:ChatRoomMicQueueEntity?):Boolean{
        // A missing queue entry counts as takeable; otherwise allowTake must be exactly true, so
        // null blocks.
        return  item == null || item.allowTake == true
    }
    fun isLocked(status:Int?):Boolean{
        return status != null && status == 100
    }

    fun isHalfLocked(status:Int?):Boolean{
        return status != null && status == 50
    }
    fun isSpecialStatus(status:Int?):Boolean{
        // Covers half-locked (50) and 10; fully locked 100 is not included.
        return isHalfLocked(status) || (status != null && status == 10)
    }


    fun formatCount(count: Int?): String {
        if(count == null) return "0"
        // Negative counts also return here unchanged.
        if(count < 1000) return count.toString()
        return try {
            // Example: 1250 / 1000 = 1.25, which DecimalFormat rounds half-even to one decimal as
            // "1.2K"; 1000 gives "1K".
            DecimalFormat("0.#").format(count * 1.0 / 1000) + "K"
        }catch (e:Exception){
            "0"
        }
    }

    //权限
    fun toMicPermission(value: Int):MicPermission{
        // Returns the first constant whose value equals the input; unmatched values fall back to
        // Everyone.
        for (key in MicPermission.values()) {
            if(key.value == value) return key
        }
        return  MicPermission.Everyone
    }

    fun toRoomType(value: Int):RoomType{
        for (key in RoomType.values()) {
            if(key.value == value) return key
        }
        return  RoomType.Chat
    }

    fun toMicType(value: Int?):MicType{
        for (key in MicType.values()) {
            if(key.value == value) return key
        }
        // Reached when no constant's value equals the input, including an unmatched null.
        return  MicType.Number8
    }
}
