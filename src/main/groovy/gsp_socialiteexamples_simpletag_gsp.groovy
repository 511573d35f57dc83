/*
 * Renders an HTML page that lists the records returned by SimpleTag.getAll(), printing fixed
 * markup chunks between escaped values. Head and body content are built as closures and handed to
 * the sitemesh capture tags, so that a layout can take them in.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage
import org.codehaus.groovy.grails.web.taglib.GroovyPageTagBody
import org.telvalor.socialite.SimpleTag

class gsp_socialiteexamples_simpletag_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/examples-simpletag.gsp" }
public Object run() {
def params = binding.params
def request = binding.request
def flash = binding.flash
def response = binding.response
def out = binding.out
def codecOut = binding.codecOut
registerSitemeshPreprocessMode(request)
printHtmlPart(0)
// The title capture is nested inside the head closure, so it only runs when captureHead invokes
// that body.
body1 = new GroovyPageTagBody(this, binding.webRequest, {
body2 = createClosureForHtmlPart(1)
invokeTag('captureTitle','sitemesh',3,[:],body2)
printHtmlPart(2)
})
invokeTag('captureHead','sitemesh',6,[:],body1)
printHtmlPart(3)
body1 = new GroovyPageTagBody(this, binding.webRequest, {
printHtmlPart(4)
def tags = SimpleTag.getAll()
printHtmlPart(5)
// One row of markup is emitted per item, so an empty list leaves only the surrounding parts 5 and
// 12.
tags.each { item ->
printHtmlPart(6)
// The safe-navigation operator skips encoding when url is null.
codecOut.print(item.url?.encodeAsHTML())
printHtmlPart(7)
codecOut.print(item.url?.encodeAsHTML())
printHtmlPart(8)
codecOut.print(item.userId?.encodeAsHTML())
printHtmlPart(9)
codecOut.print(item.id?.encodeAsHTML())
printHtmlPart(10)
codecOut.print(item.tag?.encodeAsHTML())
printHtmlPart(11)
}
printHtmlPart(12)
})
invokeTag('captureBody','sitemesh',36,[:],body1)
printHtmlPart(13)
}
public static final Map JSP_TAGS = new HashMap()
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1308510031000L
public static final String DEFAULT_CODEC = null
}
