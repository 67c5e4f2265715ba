// Stand-in for the app's backends (every host in stubs/backend/hosts): one in-memory HTTPS/HTTP
// server on this machine. The build maps those host names to 127.0.0.1 (target/hosts, read through
// -Djdk.net.hosts.file) and trusts its key (target/backend.p12). Each area's endpoints live in
// their own file (an object implementing Area) and keep their state in memory.
package com.norbevel.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/** One part of the backend: registers its routes. */
interface Area {
    fun register(b: Backend)
}

class Req(
    val host: String, val method: String, val path: String,
    val headers: Map<String, String>, val query: Map<String, String>,
    val form: Map<String, String>, val files: Map<String, ByteArray>,
    val body: ByteArray, val params: Map<String, String>
) {
    /** The JSON body, or an empty object. */
    val json: JsonObject by lazy {
        try { JsonParser.parseString(String(body)).asJsonObject } catch (e: Exception) { JsonObject() }
    }
    /** A named value from the path, the query, the form or the JSON body, in that order. */
    operator fun get(name: String): String? =
        params[name] ?: query[name] ?: form[name]
        ?: json.get(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun str(name: String) = get(name) ?: ""
    fun header(name: String) = headers[name.lowercase()]
}

class Resp(val status: Int, val body: ByteArray, val type: String = "application/json")

class Backend private constructor() {
    private class Route(val host: String, val method: String, val parts: List<String>, val handler: (Req) -> Any?)
    private val routes = mutableListOf<Route>()
    /** Every request served, newest last: "METHOD host/path". */
    val log: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Registers handler for METHOD host/path; {name} in the path matches one segment. */
    fun route(host: String, method: String, path: String, handler: (Req) -> Any?) {
        routes += Route(host, method, path.trim('/').split('/'), handler)
    }
    fun get(host: String, path: String, h: (Req) -> Any?) = route(host, "GET", path, h)
    fun post(host: String, path: String, h: (Req) -> Any?) = route(host, "POST", path, h)

    private fun handle(ex: HttpExchange) {
        try {
            val host = (ex.requestHeaders.getFirst("Host") ?: "").substringBefore(':')
            val path = ex.requestURI.rawPath.trim('/')
            val segs = path.split('/')
            val body = ex.requestBody.readBytes()
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val query = decode(ex.requestURI.rawQuery)
            val ctype = headers["content-type"] ?: ""
            val form = HashMap<String, String>(); val files = HashMap<String, ByteArray>()
            if (ctype.startsWith("application/x-www-form-urlencoded")) form += decode(String(body))
            if (ctype.startsWith("multipart/")) multipart(body, ctype.substringAfter("boundary=").trim('"'), form, files)
            log += "${ex.requestMethod} $host/$path"
            for (r in routes) {
                if (r.host != host || r.method != ex.requestMethod || r.parts.size != segs.size) continue
                val params = HashMap<String, String>()
                if (!r.parts.indices.all { i ->
                        val p = r.parts[i]
                        if (p.startsWith("{")) { params[p.trim('{', '}')] = URLDecoder.decode(segs[i], "UTF-8"); true } else p == segs[i]
                    }) continue
                val out = r.handler(Req(host, ex.requestMethod, path, headers, query, form, files, body, params))
                if (out === PASS) continue
                send(ex, out as? Resp ?: Resp(200, gson.toJson(out).toByteArray()))
                return
            }
            send(ex, Resp(404, "{\"message\":\"no route ${ex.requestMethod} $host/$path\"}".toByteArray()))
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, Resp(500, "{\"message\":\"${e.javaClass.simpleName}\"}".toByteArray()))
        }
    }

    private fun send(ex: HttpExchange, r: Resp) {
        ex.responseHeaders.add("Content-Type", r.type)
        ex.sendResponseHeaders(r.status, if (r.body.isEmpty()) -1 else r.body.size.toLong())
        if (r.body.isNotEmpty()) ex.responseBody.use { it.write(r.body) }
        ex.close()
    }

    companion object {
        val gson = Gson()
        /** A handler returns PASS to leave a request to the next route of the same path (an endpoint several areas share). */
        val PASS = Any()
        /** The areas whose routes the server serves: each file of stubs/backend adds its object here. */
        private val areas: List<Area> = listOf(
            StartArea, TravelArea, FastagArea, AgentArea, PaymentArea, KycArea, EvArea,
        )
        @Volatile private var running: Backend? = null

        /** Starts the server once (HTTPS on 443 and HTTP on 80 of -Dbackend.ip, 127.0.0.1 by default) and returns it. */
        @Synchronized fun start(): Backend {
            running?.let { return it }
            val b = Backend()
            areas.forEach { it.register(b) }
            val ip = System.getProperty("backend.ip") ?: "127.0.0.1"
            val ks = KeyStore.getInstance("PKCS12")
            val store = System.getProperty("javax.net.ssl.trustStore") ?: "target/backend.p12"
            FileInputStream(File(store)).use { ks.load(it, "changeit".toCharArray()) }
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            kmf.init(ks, "changeit".toCharArray())
            val ssl = SSLContext.getInstance("TLS"); ssl.init(kmf.keyManagers, null, null)
            val https = HttpsServer.create(InetSocketAddress(ip, 443), 50)
            https.httpsConfigurator = HttpsConfigurator(ssl)
            val http = HttpServer.create(InetSocketAddress(ip, 80), 50)
            for (s in listOf(https, http)) {
                s.createContext("/") { b.handle(it) }
                s.executor = Executors.newFixedThreadPool(4)
                s.start()
            }
            running = b
            return b
        }

        fun json(vararg pairs: Pair<String, Any?>): JsonElement = gson.toJsonTree(mapOf(*pairs))

        /** Name-value pairs; a name given once per item of a list keeps every item, comma-joined. */
        private fun decode(s: String?): Map<String, String> =
            s?.split('&')?.filter { it.isNotEmpty() }?.groupBy({ URLDecoder.decode(it.substringBefore('='), "UTF-8") },
                { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") })?.mapValues { it.value.joinToString(",") } ?: emptyMap()

        private fun multipart(body: ByteArray, boundary: String, form: MutableMap<String, String>, files: MutableMap<String, ByteArray>) {
            val text = String(body, Charsets.ISO_8859_1)
            for (part in text.split("--$boundary")) {
                val head = part.substringBefore("\r\n\r\n", "")
                if (head.isEmpty()) continue
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                val data = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                if (head.contains("filename=")) files[name] = data.toByteArray(Charsets.ISO_8859_1)
                else form.merge(name, String(data.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)) { a, b -> "$a,$b" }
            }
        }
    }
}
