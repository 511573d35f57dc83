/*
 * Renders a page that lists stored ratings as HTML, writing fixed HTML parts by index interleaved
 * with HTML-encoded record fields, so the part numbers must stay in ascending order. Sitemesh tags
 * capture the title inside the head, then the body. The body loads Rating records, prints each
 * one's url, userId, id and value, and ends with links to the ratings service endpoints.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage
import org.codehaus.groovy.grails.web.taglib.GroovyPageTagBody
import org.telvalor.socialite.Rating

public class gsp_socialiteexamples_ratings_gsp extends GroovyPage {
    public static final Map JSP_TAGS = new HashMap()
	public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
	public static final long LAST_MODIFIED = 1308774580000L
	public static final String DEFAULT_CODEC = null
	
    public String getGroovyPageFileName() { '/WEB-INF/grails-app/views/examples-ratings.gsp' }
    public Object run() {
        def params = binding.params
        def request = binding.request
        def flash = binding.flash
        def response = binding.response
        def out = binding.out
        def codecOut = binding.codecOut
        registerSitemeshPreprocessMode(request)
        printHtmlPart(0)
        // body1 is reused for the head and then the body; the title capture runs inside the head
        // closure, so the captured title belongs to the head.
        body1 = new GroovyPageTagBody(this, binding.webRequest, {
            body2 = createClosureForHtmlPart(1)
            invokeTag('captureTitle','sitemesh',3,[:],body2)
            printHtmlPart(2)
        })
        invokeTag('captureHead','sitemesh',6,[:],body1)
        printHtmlPart(3)
        body1 = new GroovyPageTagBody(this, binding.webRequest, {
            printHtmlPart(4)
            // GORM getAll() with no arguments returns the stored Rating instances.
            def ratings = Rating.getAll()
            printHtmlPart(5)
            ratings.each { item ->
                printHtmlPart(6)
                // The safe-navigation call skips encoding when a field is null; url is written
                // twice, with part 7 between.
                codecOut.print(item.url?.encodeAsHTML())
                printHtmlPart(7)
                codecOut.print(item.url?.encodeAsHTML())
                printHtmlPart(8)
                codecOut.print(item.userId?.encodeAsHTML())
                printHtmlPart(9)
                codecOut.print(item.id?.encodeAsHTML())
                printHtmlPart(10)
                codecOut.print(item.id?.encodeAsHTML())
                printHtmlPart(11)
                codecOut.print(item.value?.encodeAsHTML())
                printHtmlPart(12)
            }
            printHtmlPart(13)
            // createLink builds the link from the application context plus this URI; the average
            // link is written twice.
            codecOut.print(createLink(uri: '/caas/ratings/stars/average'))
            printHtmlPart(14)
            codecOut.print(createLink(uri: '/caas/ratings/stars/average'))
            printHtmlPart(15)
            codecOut.print(createLink(uri: '/caas/ratings/stars/'))
            printHtmlPart(16)
        })
        invokeTag('captureBody','sitemesh',127,[:],body1)
        printHtmlPart(17)
    }

	protected void init() {
		// Points the instance's jspTags at the shared static map.
		jspTags = JSP_TAGS
	}
}
