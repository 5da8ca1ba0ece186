/*
 * Tests how RetrofitRepository.request turns what its block does into a DataResponse. A thrown
 * HttpException with a JSON body becomes the server's own failure. A non-JSON body or any other
 * exception becomes code -1, with the exception text kept as msg. A normal return passes straight
 * through.
 */
package app.cylatix.syveza.mvvm.repository

import app.cylatix.syveza.entity.base.DataResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class RetrofitRepositoryTest {
    private val repository = RetrofitRepository()

    /**
     * Builds the exception Retrofit throws for a non-2xx reply, with the given status and
     * JSON-typed body.
     */
    private fun httpError(code: Int, body: String) = HttpException(
        Response.error<Any>(code, body.toResponseBody("application/json".toMediaType()))
    )

    @Test
    fun anHttpErrorBodyBecomesTheServersFailedResponse() = runBlocking {
        val response = repository.request<DataResponse<String>> {
            // The body's code and msg, not the HTTP status, fill the response.
            throw httpError(401, """{"code":401,"msg":"token expired"}""")
        }
        assertEquals(401, response.code)
        assertEquals("token expired", response.msg)
        assertFalse(response.isSuccess)
    }

    @Test
    fun anUnreadableErrorBodyOrAnExceptionBecomesAFailedResponseThatKeepsIt() = runBlocking {
        val notJson = repository.request<DataResponse<String>> { throw httpError(502, "<html>bad gateway</html>") }
        // An HTML body cannot be parsed, so the failure falls back to code -1.
        assertEquals(-1, notJson.code)
        // msg starts with the exception class name, as Throwable.toString puts it first.
        assertTrue(notJson.msg!!.startsWith(HttpException::class.java.name))

        val offline = repository.request<DataResponse<String>> { throw IOException("no route to host") }
        assertEquals(-1, offline.code)
        // The msg is the exception's toString: class name, then ": ", then its message.
        assertEquals("java.io.IOException: no route to host", offline.msg)
        assertFalse(offline.isSuccess)
    }

    @Test
    fun aSuccessfulCallIsHandedBackAsItIs() = runBlocking {
        // The element type is inferred from the block's return value.
        val response = repository.request { DataResponse("ok") }
        assertTrue(response.isSuccess)
        assertEquals("ok", response.data)
    }
}
