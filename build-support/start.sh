#!/usr/bin/env bash
# Starts the program under Robolectric: LiteApplication from the manifest, then the launcher activity
# (MainActivity), and writes target/launch.png. The app's API server stand-in (stubs/apiserver) runs
# beside it on a free local port over the data file given as the argument (else the sample beside the
# server), the app is pointed at it (-Dttnet.host) and it stops at the end; the codes it sends show here.
cd "$(dirname "$0")/.." || exit 1
data=$(realpath "${1:-stubs/apiserver/sample-data.json}") || exit 1
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeArtifactIds=gson -Dmdep.outputFile=target/apiserver.classpath || exit 1
log=target/apiserver.log
java -cp "target/classes:$(cat target/apiserver.classpath)" apiserver.ApiServer 0 "$data" > >(tee "$log") 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; wait $server 2>/dev/null' EXIT
port=
while [ -z "$port" ]; do
  kill -0 $server 2>/dev/null || { echo "The API server did not start"; exit 1; }
  sleep 0.2
  port=$(sed -n 's|^API server on http://127.0.0.1:\([0-9]*\)$|\1|p' "$log")
done
mvn -q -B surefire:test -Dtest=LaunchRun -Dsurefire.failIfNoSpecifiedTests=false -Dttnet.host=http://127.0.0.1:$port
