/*
 * Starts the application: the store, resources.groovy, the pages and the ratings service.
 */
package org.telvalor.socialite

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import groovy.sql.Sql
import org.codehaus.groovy.grails.orm.GormEnhancer

class Socialite {

    static void main(String[] args) {
        // Both settings come from system properties; by default the server listens on 8080 over an
        // H2 database file in the working directory, which AUTO_SERVER lets other processes open
        // at the same time.
        start(Integer.getInteger('port', 8080), System.getProperty('jdbcUrl', 'jdbc:h2:./socialite;AUTO_SERVER=TRUE'))
    }

    static HttpServer start(int port, String jdbcUrl) {
        // Pages first: their base class turns on ExpandoMetaClass globally, dropping GORM parts given before.
        List<Class> pages = ['gsp_socialiteexamples_ratings_gsp', 'gsp_socialiteexamples_simpletag_gsp'].collect { Class.forName(it) }
        Sql sql = Sql.newInstance(jdbcUrl)
        sql.execute(Socialite.getResource('/schema.sql').text)
        [Correlation, Rating, SimpleTag, TextAnnotation].each { GormEnhancer.enhance(it, sql) }
        // Runs the script compiled as the class resources, then calls the closure that the script
        // leaves in its binding under beans.
        Script resources = Class.forName('resources').newInstance()
        resources.run()
        resources.binding.beans.call()
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0)
        // Each page is served at its file name less the views folder, so
        // views/examples-ratings.gsp answers /examples-ratings.gsp.
        pages.each { Class page ->
            server.createContext(page.newInstance().groovyPageFileName - '/WEB-INF/grails-app/views') { HttpExchange exchange ->
                def text = new StringWriter()
                def out = new PrintWriter(text)
                // A new instance per request gives each request its own binding. request, response
                // and webRequest all get the exchange, and codecOut skips null, so a null field
                // prints as an empty cell.
                Script script = page.newInstance()
                script.binding = new Binding(params: params(exchange.requestURI.rawQuery), request: exchange, flash: [:],
                        response: exchange, out: out, webRequest: exchange, codecOut: new Object() {
                    void print(value) { if (value != null) out.print(value) }
                })
                script.run()
                reply(exchange, 200, text.toString(), page.CONTENT_TYPE)
            }
        }
        // HttpServer routes to the longest matching prefix, so .../average lands here, and any
        // other path under stars/, whatever the method, is saved as a rating.
        server.createContext('/caas/ratings/stars/average') { reply(it, 200, RatingsController.average()) }
        server.createContext('/caas/ratings/stars/') { HttpExchange exchange ->
            def (status, text) = RatingsController.save(params(exchange.requestBody.getText('UTF-8')))
            reply(exchange, status, text)
        }
        server.start()
        server
    }

    static Map params(String query) {
        (query ?: '').split('&').findAll().collectEntries { it.split('=', 2).collect { URLDecoder.decode(it, 'UTF-8') } }
    }

    static void reply(HttpExchange exchange, int status, String text, String type = 'text/plain;charset=UTF-8') {
        byte[] body = text.getBytes('UTF-8')
        exchange.responseHeaders.set('Content-Type', type)
        exchange.sendResponseHeaders(status, body.length)
        exchange.responseBody.withStream { it.write(body) }
    }
}
