#!/bin/sh
# Stand-in for the app's server: serves www/ (home.json and its placeholder images) on this machine.
cd "$(dirname "$0")/www" && exec python3 -m http.server "${1:-8000}" --bind 127.0.0.1
