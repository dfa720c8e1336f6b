# Stand-in for the app's backend (base.url) and update service (version.url), which can't be had here.
# GET /resource/count: totals per type of the records in resources.txt ("type name" a line).
# GET /appserives/Services.aspx?appid=ID: newest version of ID in versions.txt ("appid code name url" a line).
# Run: python3 stubs/server.py [port]  (default 18090, on 127.0.0.1)
import collections, http.server, json, os, sys, urllib.parse

HERE = os.path.dirname(os.path.abspath(__file__))


def rows(name):
    with open(os.path.join(HERE, name), encoding="utf-8") as f:
        return [line.split() for line in f if line.strip()]


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        url = urllib.parse.urlparse(self.path)
        if url.path == "/resource/count":
            totals = collections.Counter(row[0] for row in rows("resources.txt"))
            body = [{"type": t, "total": n} for t, n in totals.items()]
        elif url.path == "/appserives/Services.aspx":
            appid = urllib.parse.parse_qs(url.query).get("appid", [""])[0]
            found = [r for r in rows("versions.txt") if r[0] == appid]
            newest = max(found, key=lambda r: int(r[1]), default=[appid, "0", "", ""])
            body = {"versionCode": int(newest[1]), "versionName": newest[2], "url": newest[3]}
        else:
            return self.send_error(404)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())


http.server.ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 18090), Handler).serve_forever()
