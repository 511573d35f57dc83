/*
 * Starts a fresh server for each test and drives it over real HTTP, checking the status, content
 * type and body that come back. Each test gets a new in-memory database, and the domain classes
 * are enhanced against it at start, so records a test saves directly share a store with the
 * server. The tests cover both page listings, posting and averaging ratings, and a refused post.
 */
package org.telvalor.socialite

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.Test

class SocialiteTest {

    static final String STARS = '/caas/ratings/stars/'

    HttpServer server

    @Before
    void start() {
        // Port 0 lets the system pick a free port, read back in request, and a random database
        // name gives each test an empty store.
        server = Socialite.start(0, "jdbc:h2:mem:${UUID.randomUUID()}")
    }

    @After
    void stop() {
        server.stop(0)
    }

    List request(String path, String form = null) {
        HttpURLConnection connection = new URL("http://localhost:${server.address.port}$path").openConnection()
        // Writing a body makes HttpURLConnection send a POST.
        if (form) {
            connection.doOutput = true
            connection.outputStream << form
        }
        int status = connection.responseCode
        // For statuses of 400 and up the body must be read from errorStream, since inputStream
        // throws for them.
        [status, connection.contentType, (status < 400 ? connection.inputStream : connection.errorStream).text]
    }

    @Test
    void ratingsPageListsTheRatingsAlone() {
        new Rating(url: '<b>x', value: 2).save()
        new Rating(url: 'b', userId: 'bob', value: 5).save()
        new SimpleTag(url: 'tag').save()
        new TextAnnotation(url: 'text').save()
        def (status, type, page) = request('/examples-ratings.gsp')
        assert [status, type] == [200, 'text/html;charset=UTF-8']
        assert page.indexOf('<head><title>Ratings</title>') < page.indexOf('</head><body>')
        assert page.contains('"&lt;b&gt;x">&lt;b&gt;x</a></td><td></td><td id="rating-1">1</td><td>2.0')
        assert page.contains('<td>bob</td><td id="rating-2">2</td><td>5.0</td>') && !page.contains('t</a>')
        assert page.contains("<a href=\"${STARS}average\">") && page.contains("action=\"$STARS\"")
    }

    @Test
    void simpleTagPageListsTheSimpleTagsAlone() {
        new Rating(url: 'rated').save()
        new SimpleTag(url: 'tag', userId: 'ann', tag: 'news').save()
        def page = request('/examples-simpletag.gsp')[2]
        // The 2 is the tag's id: ids come from the one correlation table, where the rating saved
        // first took 1.
        assert page.contains('<a href="tag">tag</a></td><td>ann</td><td>2</td><td>news</td>') && !page.contains('rated')
    }

    @Test
    void postedRatingIsSavedAndListed() {
        assert request(STARS, 'url=http%3A%2F%2Fa&userId=&value=2') ==
                [200, 'text/plain;charset=UTF-8', 'Rating[http://a]:  null ->  2.0']
        assert request('/examples-ratings.gsp')[2].contains('<a href="http://a">http://a</a></td><td></td>')
    }

    @Test
    void averageOfTheStoredRatingsIsPlainWhenThereIsNone() {
        // With no ratings the average is a plain 0; after ratings of 2 and 5 it is (2 + 5) / 2 =
        // 3.5.
        assert request(STARS + 'average') == [200, 'text/plain;charset=UTF-8', '0']
        request(STARS, 'url=a&value=2')
        request(STARS, 'url=b&value=5')
        assert request(STARS + 'average')[2] == '3.5'
    }

    @Test
    void postWithoutUrlIsRefusedAndStoresNothing() {
        def (status, type, text) = request(STARS, 'url=&userId=bob&value=5')
        assert status == 400 && text.contains('url') && !Rating.getAll()
    }
}
