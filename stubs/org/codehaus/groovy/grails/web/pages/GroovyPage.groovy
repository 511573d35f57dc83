/*
 * Stand-in for the Grails base class of precompiled pages, not Grails itself. A page's HTML parts
 * ship one a line in /views/<page>.html.
 */
package org.codehaus.groovy.grails.web.pages

abstract class GroovyPage extends Script {

    static {
        ExpandoMetaClass.enableGlobally()
        Object.metaClass.encodeAsHTML = { ->
            delegate.toString().collectReplacements { ['&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;', "'": '&#39;'][it as String] }
        }
    }

    Map jspTags

    @Lazy
    List<String> htmlParts = getClass().getResource("/views${groovyPageFileName - '/WEB-INF/grails-app/views' - '.gsp'}.html").readLines()

    GroovyPage() {
        init()
    }

    abstract String getGroovyPageFileName()

    protected abstract void init()

    void registerSitemeshPreprocessMode(request) {
    }

    void printHtmlPart(int index) {
        binding.out.print(htmlParts[index])
    }

    Closure createClosureForHtmlPart(int index) {
        return { -> printHtmlPart(index) }
    }

    /** Writes the sitemesh captureTitle, captureHead and captureBody tags as title, head and body. */
    void invokeTag(String name, String namespace, int line, Map attrs, Closure body) {
        String element = (name - 'capture').toLowerCase()
        binding.out.print("<$element>")
        body()
        binding.out.print("</$element>")
    }

    /** The application is served at the root, whose context path is empty. */
    String createLink(Map attrs) {
        return attrs.uri
    }
}
