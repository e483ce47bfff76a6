#!/usr/bin/env python3
"""Stand-in for the company's API server.

Holds the projects of projects.json in memory and answers the app's form POSTs on localhost.
Usage: python3 stubs/api_server.py [port] [--expired]; --expired answers every call with 10101.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "projects.json"), encoding="utf-8") as f:
    PROJECTS = json.load(f)
EXPIRED = "--expired" in sys.argv


def find(key, value):
    return next((p for p in PROJECTS if p[key] == value), None)


def answer(form):
    """Returns (code, msg, data) for one call."""
    if EXPIRED:
        return 10101, "登录已过期", None
    s = form.get("s", "")
    if s == "V3En.Polymerized.ProList":
        return 200, "", PROJECTS
    if s == "V3En.Polymerized.RefuseTeam":
        project = find("project_id", form.get("project_id"))
        if project is None:
            return 400, "项目不存在", None
        if not form.get("reason", "").strip():
            return 400, "请填写拒绝原因", None
        project["status"] = "15"
        return 200, "", None
    project = find("global_id", form.get("global_id"))
    if project is None:
        return 400, "项目不存在", None
    if s == "V3En.Construction.CheckGanttStatus":
        return (200, "", None) if project["gantt_plan_start"] else (400, "该项目没有甘特图计划", None)
    if s == "V3En.Polymerized.Concern":
        project["concern"] = "0" if project["concern"] == "1" else "1"
        return 200, "", None
    if s == "V3En.Polymerized.ProStatus":
        status = form.get("status")
        if form.get("check") == "true":
            return (200, "", None) if project["stage"] == "P1" else (400, "项目不可竣工", None)
        if status == "1" and project["stage"] == "M2":
            project.update(stage="P1", real_start=form.get("real_start", ""), order_cycle=form.get("order_cycle", ""))
            return 200, "", None
        if status == "2" and project["stage"] == "P1":
            project.update(stage="P3", real_end=form.get("real_end", ""), real_progress="100")
            return 200, "", None
        return 400, "项目状态不允许此操作", None
    return 400, "未知服务 " + s, None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        code, msg, data = answer(form)
        out = json.dumps({"code": code, "msg": msg, "data": data}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == "__main__":
    port = next((int(a) for a in sys.argv[1:] if a.isdigit()), 8080)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
