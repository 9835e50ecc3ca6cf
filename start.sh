#!/usr/bin/env bash
# Starts the app under Robolectric against the backend stand-in and prints the screen it reached.
# Usage: ./start.sh [--user EMAIL | --guest] [--link URL | --activity CLASS [--extra KEY=VALUE]...]
#                   [--screen QUALIFIERS] [--steps "STEP; STEP; ..."]
#   --user      a user of the stand-in (seed.json), signed in and stored before the launch
#   --guest     a guest who has seen the onboarding
#   --link      an app link to open instead of the launcher
#   --activity  a declared activity to launch by class; --extra KEY=VALUE (KEY:TYPE=JSON for an object)
#   --screen    Robolectric qualifiers of the screen (default w411dp-h891dp)
#   --steps     see README.md ("Start the app"), separated by ';'
set -euo pipefail
cd "$(dirname "$0")"
args=(-Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false)
while [ $# -gt 0 ]; do
  case "$1" in
    --user) args+=("-Dstart.user=$2"); shift 2 ;;
    --guest) args+=("-Dstart.guest=true"); shift ;;
    --link) args+=("-Dstart.link=$2"); shift 2 ;;
    --activity) args+=("-Dstart.activity=$2"); shift 2 ;;
    --extra) args+=("-Dstart.extra.$2"); shift 2 ;;
    --screen) args+=("-Dstart.screen=$2"); shift 2 ;;
    --steps) args+=("-Dstart.steps=$2"); shift 2 ;;
    *) echo "unknown argument: $1" >&2; exit 2 ;;
  esac
done
rm -f app/target/start-screen.txt
status=0
./build.sh -q "${args[@]}" || status=$?
cat app/target/start-screen.txt 2>/dev/null || echo "(no screen: the build or the start failed)"
exit $status
