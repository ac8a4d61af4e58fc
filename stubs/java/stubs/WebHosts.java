/*
 * Starts three local servers, plain HTTP on ports 8080 and 80 and TLS on 443, that answer as the
 * start screen's web hosts, reading the data folder again for each request; stop halts them and
 * empties the list.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

// Stand-in for the four web hosts the start screen calls, served on 127.0.0.1 from a data folder
// (stubs/hosts points their names here):
//   radio-host.example:8080/radioChannel/getRemoteClientAddress  the calling client's address;
//   ipinfo.io/<address>, free.ipwhois.io/xml/<address>  the country that the file "countries"
//       (lines "address country") gives for the address, 404 for one it lacks;
//   https://www.mediafire.com/download/<id>  the file <id> of the folder as text, 404 when there is none.
// A file "delay" in the folder holds the seconds each answer waits, as on a slow network.
public class WebHosts {
    private static final List<HttpServer> servers = new ArrayList<>();
    private static Path folder;

    public static void start(String dataFolder) throws Exception {
        folder = Paths.get(dataFolder);
        InetAddress local = InetAddress.getByName("127.0.0.1");

        HttpServer radioHost = HttpServer.create(new InetSocketAddress(local, 8080), 0);
        radioHost.createContext("/radioChannel/getRemoteClientAddress",
                exchange -> answer(exchange, "text/plain", exchange.getRemoteAddress().getAddress().getHostAddress()));

        HttpServer ipHosts = HttpServer.create(new InetSocketAddress(local, 80), 0);
        ipHosts.createContext("/", WebHosts::country);

        HttpsServer fileHost = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        fileHost.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        fileHost.createContext("/download/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring("/download/".length()));
            answer(exchange, "text/plain", Files.isRegularFile(file) ? Files.readString(file) : null);
        });

        servers.add(radioHost);
        servers.add(ipHosts);
        servers.add(fileHost);
        for (HttpServer server : servers) {
            server.start();
        }
    }

    public static void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    private static void country(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        if (host.equals("ipinfo.io")) {
            String address = path.substring(1);
            String country = countryOf(address);
            // ipinfo.io answers a lookup with JSON that holds more fields than the country; this
            // stub gives only two plain text lines, ip and country.
            answer(exchange, "text/plain", country == null ? null : "ip " + address + "\ncountry " + country);
        } else if (host.equals("free.ipwhois.io") && path.startsWith("/xml/")) {
            String address = path.substring("/xml/".length());
            String country = countryOf(address);
            // The real XML answer from free.ipwhois.io holds many more elements; this stub sends
            // back only ip and country.
            answer(exchange, "application/xml", country == null ? null
                    : "<query><ip>" + address + "</ip><country>" + country + "</country></query>");
        } else {
            answer(exchange, "text/plain", null);
        }
    }

    private static String countryOf(String address) throws IOException {
        Path countries = folder.resolve("countries");
        if (Files.isRegularFile(countries)) {
            for (String line : Files.readAllLines(countries)) {
                String[] parts = line.trim().split("\\s+", 2);
                if (parts.length == 2 && parts[0].equals(address)) {
                    return parts[1];
                }
            }
        }
        return null;
    }

    // Sends body, or 404 when it is null, after the folder's delay if it has one.
    private static void answer(HttpExchange exchange, String type, String body) throws IOException {
        System.out.println("[web host] " + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI()
                + (body == null ? " -> 404" : ""));
        Path delay = folder.resolve("delay");
        if (Files.isRegularFile(delay)) {
            try {
                Thread.sleep(1000L * Integer.parseInt(Files.readString(delay).trim()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Serves TLS with the keystore that the build makes, the one the JVM is told to trust.
    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stubs.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/data");
        System.out.println("Web host stand-ins on 127.0.0.1:8080, :80 and :443, serving " + folder);
    }
}
