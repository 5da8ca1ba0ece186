/*
 * Adds a nullable payload to BaseResponse; the payload-only constructor sets code 200 so isSuccess
 * holds, while the code-only and exception constructors leave data null.
 */
package app.cylatix.syveza.entity.base

class DataResponse<T> : BaseResponse {
    var data: T? = null

    constructor(code: Int, msg: String?, data: T?) {
        this.code = code
        this.msg = msg
        this.data = data
    }

    constructor(o: T?) : this(200, null, o) {
    }

    constructor(code: Int) : super(code, null) {}

    constructor(exception: Exception) : super(CODE_EXCEPTION, exception.toString()) {}

}
