// Stand-in for the two socket.io servers the app talks to (socket.io 4 server, TLS on loopback):
//  - the live-data server, namespace /edp: 11003 "<eventId>_<marketCount>" subscribes to a sport event
//    (12001 with its data, then its live updates from data.json's live, then its status: an EVENT update built from
//    the event), 11002 unsubscribes, 11011/11012/11022 virtual event and sports list (12001, 12002);
//  - the quick-bet server, path /quickbet: 30000 session on connect, 30001 subscriber -> 31001,
//    30011 place (cash stake, free bet apart) -> 30012 receipt or 31012 error (stake over balance),
//    a bet on a market with a birDelay first answered by 30013 (bet in running, confirmation in birDelay s),
//    60001 {token} -> 61001 that user's free bets, 30002 close.
// Events, users' balances and free bets (by token) come from data.json (or the file given with --data).
//
// node server.js [--edp PORT] [--bet PORT] [--tls DIR] [--data FILE]
// Prints "READY edp=<port> bet=<port> cert=<file>" once both listen.
const fs = require('fs');
const os = require('os');
const path = require('path');
const https = require('https');
const { execFileSync } = require('child_process');
const { Server } = require('socket.io');

const args = {};
for (let i = 2; i < process.argv.length; i += 2) args[process.argv[i].replace(/^--/, '')] = process.argv[i + 1];
const data = JSON.parse(fs.readFileSync(args.data || path.join(__dirname, 'data.json'), 'utf8'));

// A self-signed certificate for localhost / 127.0.0.1, made once per folder.
const tlsDir = args.tls || path.join(os.tmpdir(), 'socket-stand-ins-tls');
const cert = path.join(tlsDir, 'cert.pem');
const key = path.join(tlsDir, 'key.pem');
if (!fs.existsSync(cert) || !fs.existsSync(key)) {
  fs.mkdirSync(tlsDir, { recursive: true });
  execFileSync('openssl', ['req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '30', '-subj', '/CN=localhost',
    '-addext', 'subjectAltName=DNS:localhost,IP:127.0.0.1', '-keyout', key, '-out', cert], { stdio: 'ignore' });
}
const tls = { key: fs.readFileSync(key), cert: fs.readFileSync(cert) };

function listen(port, options, setUp) {
  const server = https.createServer(tls);
  setUp(new Server(server, options));
  return new Promise((resolve) => server.listen(Number(port), '127.0.0.1', () => resolve(server.address().port)));
}

const allEvents = () => data.events.concat(data.virtual.map((v) => v.event));
const findEvent = (id) => allEvents().find((e) => String(e.id) === String(id));

// ---- live data (/edp) ----
function liveData(io) {
  io.of('/edp').on('connection', (socket) => {
    const timers = [];
    const stop = () => timers.splice(0).forEach(clearTimeout);
    socket.on('11003', (item) => {
      const [eventId, count] = String(item).split('_');
      const event = findEvent(eventId);
      if (!event) return;
      const markets = event.markets.slice(0, Number(count) || event.markets.length);
      socket.emit('12001', { event: { ...event, marketsCount: event.markets.length, markets } });
      // the sport bet screen keeps the event's status from an EVENT update, and needs one before a bet ends
      const status = [`sEVENT${String(event.id).padStart(7, '0')}`, { type: 'EVENT', publishedDate: new Date().toISOString(),
        event: { eventId: String(event.id), status: event.isActive === false ? 'S' : 'A', displayed: event.displayed || 'Y' } }];
      (data.live[eventId] || []).concat([status]).forEach(([code, payload], i) =>
        timers.push(setTimeout(() => socket.emit(code, payload), 200 * (i + 1))));
    });
    socket.on('11002', stop);
    socket.on('11011', (eventId) => {
      const event = findEvent(eventId);
      if (event) socket.emit('12001', { event });
    });
    socket.on('11012', () => socket.emit('12002', data.virtual.map((v) => ({ id: v.id, event: v.event }))));
    socket.on('11022', () => {});
    socket.on('disconnect', stop);
  });
}

// ---- quick bet (/quickbet) ----
const balances = {};
let sessions = 0;
let bets = 0;

function findOutcome(outcomeId) {
  for (const event of allEvents()) {
    for (const market of event.markets) {
      const outcome = market.outcomes.find((o) => String(o.id) === String(outcomeId));
      if (outcome) return { event, market, outcome };
    }
  }
  return null;
}

function quickBet(io) {
  io.on('connection', (socket) => {
    let selection = null;
    socket.emit('30000', { id: `session-${++sessions}` });
    socket.on('30001', (subscriber) => {
      selection = findOutcome(subscriber.outcomeId);
      if (!selection) return;
      const { event, market, outcome } = selection;
      socket.emit('31001', { data: { event: { ...event, markets: [{ ...market, outcomes: [outcome] }] },
        selectionPrice: outcome.prices[0] } });
    });
    socket.on('30011', (place) => {
      const token = place.token;
      if (!(token in balances)) balances[token] = (data.users[token] || { balance: 0 }).balance;
      const [num, den] = String(place.price).split('/').map(Number);
      const stake = Number(place.stake) || 0;
      const freebet = place.freebet ? Number(place.freebet.stake) || 0 : 0;
      if (stake > balances[token]) {
        socket.emit('31012', { data: { error: { code: 'BET_REJECTED', subErrorCode: 'INSUFFICIENT_FUNDS',
          message: 'Insufficient funds', stake: { amount: stake, maxAllowed: balances[token] } } } });
        return;
      }
      balances[token] = Math.round((balances[token] - stake) * 100) / 100;
      const ratio = num / den;
      const potential = Math.round((stake * (1 + ratio) + freebet * ratio) * 100) / 100;
      const { event, market, outcome } = selection || { event: {}, market: {}, outcome: {} };
      if (market.birDelay) socket.emit('30013', { confirmationExpectedAt: market.birDelay });
      bets++;
      socket.emit('30012', { data: { receipt: [{
        bet: { id: 1000 + bets, isConfirmed: 'Y' },
        legParts: [{ eventDesc: event.name, marketDesc: market.name, outcomeDesc: outcome.name || place.outcomeName,
          outcomeId: String(outcome.id) }],
        payout: { potential },
        price: { priceType: 'LP', priceNum: num, priceDen: den, priceDec: Math.round((1 + ratio) * 100) / 100 },
        receipt: { id: `O/${1000 + bets}` },
        stake: { amount: stake, freebet, maxAllowed: balances[token] + stake, stakePerLine: stake },
      }] } });
    });
    socket.on('60001', (request) => socket.emit('61001', (data.users[request && request.token] || {}).freebets || []));
    socket.on('30002', () => socket.emit('30003', {}));
  });
}

Promise.all([
  listen(args.edp || 18443, {}, liveData),
  listen(args.bet || 18444, { path: '/quickbet' }, quickBet),
]).then(([edp, bet]) => console.log(`READY edp=${edp} bet=${bet} cert=${cert}`));
