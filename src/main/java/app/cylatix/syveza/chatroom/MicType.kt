/*
 * Defines three microphone-count options, each pairing a stored code with its displayed number.
 */
package app.cylatix.syveza.chatroom

enum class MicType(val value:Int, val text:String) {
    Number8(80, "8"),
    Number10(100, "10"),
    Number12(120, "12");
}
