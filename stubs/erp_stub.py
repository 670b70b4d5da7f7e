#!/usr/bin/env python3
# Stand-in for the ERP's OData web services, which can't be had here: order headers and lines held in
# memory, empty at start, with only what OrderComponent calls. Run: python3 stubs/erp_stub.py [port]
import base64, json, os, re, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(__file__), "../src/main/resources/application.properties")) as f:
    P = dict(line.strip().split("=", 1) for line in f if "=" in line)
AUTH = "Basic " + base64.b64encode(f"{P['api.auth.username']}:{P['api.auth.password']}".encode()).decode()
HEADERS, LINES = P["api.resource.orderHeaderPath"], P["api.resource.orderLinePath"]
ROWS = {HEADERS: [], LINES: []}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, data):
        body = json.dumps(data).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def find(self):
        # The collection's name, its rows that match $filter and the query; None once an error is answered
        url = urlsplit(self.path)
        name, query = url.path.strip("/"), parse_qs(url.query)
        if self.headers.get("Authorization") != AUTH:
            return self.answer(401, {"error": "unauthorized"})
        if name not in ROWS:
            return self.answer(404, {"error": "no such collection"})
        rows = ROWS[name]
        if "$filter" in query:  # Field eq 'value', a doubled quote standing for one
            field, value = re.fullmatch(r"(\w+) eq '(.*)'", query["$filter"][0]).groups()
            rows = [r for r in rows if r.get(field) == value.replace("''", "'")]
        return name, rows, query

    def do_GET(self):
        if found := self.find():
            name, rows, query = found
            skip = int(query.get("$skip", [0])[0])
            self.answer(200, {"value": rows[skip:skip + int(query.get("$top", [len(rows)])[0])]})

    def do_POST(self):
        if found := self.find():
            name, row = found[0], json.loads(self.rfile.read(int(self.headers["Content-Length"])))
            if name == HEADERS and not row.get("No"):
                row["No"] = f"SO{1001 + len(ROWS[HEADERS])}"
            if name == LINES and not any(h["No"] == row.get("Document_No") for h in ROWS[HEADERS]):
                return self.answer(400, {"error": f"no order header {row.get('Document_No')}"})
            ROWS[name].append(row)
            self.answer(201, row)

    def do_PATCH(self):
        if found := self.find():
            if "$filter" not in found[2] or not found[1]:
                return self.answer(404, {"error": "no matching order header"})
            found[1][0].update(json.loads(self.rfile.read(int(self.headers["Content-Length"]))))
            self.answer(200, found[1][0])


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8081), Handler).serve_forever()
