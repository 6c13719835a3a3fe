#!/bin/bash
# Starts the backend stand-in with the shipped answers, then the app from its manifest's launcher
# under Robolectric, pointed at the stand-in; prints the texts on each screen, PNGs in target/start/.
set -e
cd "$(dirname "$0")"
port=${PORT:-8080}
java stubs/server/Server.java "$port" stubs/server/answers &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dquavonex.baseUrl="http://127.0.0.1:$port/"
