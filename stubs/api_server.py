#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had here (python3 standard library only).

Serves POST /api with {"OperationName": ..., "data": {...}} on 127.0.0.1 (port 8686, or the one
given), where the app's api_url setting points. "invite" looks the code up in accounts.csv beside
this file (phone -> that account's invitation code): an unknown code, the phone's own code or a
second redemption by the same phone gets response_code "1" and a message saying which; otherwise
the redemption is recorded (in memory, until the server stops) and the answer is response_code "3"
with amount "0.05USD". Any other operation gets response_code "0".
Usage: python3 stubs/api_server.py [port]
"""
import csv
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "accounts.csv"), newline="") as f:
    ACCOUNTS = {row["phone"]: row["invitation_code"] for row in csv.DictReader(f)}
REDEEMED = {}  # phone -> the code it redeemed


def invite(data):
    code, phone = data.get("invite_code", ""), data.get("phone", "")
    owners = [owner for owner, own_code in ACCOUNTS.items() if own_code == code]
    if not owners:
        return {"response_code": "1", "message": "Invitation code %s does not exist." % code}
    if owners[0] == phone:
        return {"response_code": "1", "message": "You can't use your own invitation code."}
    if phone in REDEEMED:
        return {"response_code": "1", "message": "You have already used invitation code %s." % REDEEMED[phone]}
    REDEEMED[phone] = code
    return {"response_code": "3", "amount": "0.05USD", "message": "Invitation code %s accepted." % code}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        try:
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
        except ValueError:
            request = {}
        if isinstance(request, dict) and request.get("OperationName") == "invite":
            answer = invite(request.get("data") or {})
        else:
            answer = {"response_code": "0", "message": "Unknown operation."}
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8686
    server = HTTPServer(("127.0.0.1", port), Handler)
    print("API server stand-in on http://127.0.0.1:%d/api" % port, flush=True)
    server.serve_forever()
