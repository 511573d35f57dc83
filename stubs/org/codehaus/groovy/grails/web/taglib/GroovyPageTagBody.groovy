/*
 * Stand-in for the Grails tag body, not Grails itself: a closure that runs the body it is given.
 */
package org.codehaus.groovy.grails.web.taglib

class GroovyPageTagBody extends Closure {

    private final Closure body

    GroovyPageTagBody(Object owner, Object webRequest, Closure body) {
        super(owner)
        this.body = body
    }

    Object doCall() {
        return body()
    }
}
