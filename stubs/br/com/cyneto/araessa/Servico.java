package br.com.cyneto.araessa;

// Substituto (stand-in) do servico REST de roteirizacao, para rodar o cliente AraEssa e os testes;
// nao e o servico real: calcula cada resposta do pedido, com algoritmos simples.

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ws.rs.DELETE;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import com.sun.net.httpserver.HttpServer;

@Path("rs")
@Produces("application/json;charset=UTF-8")
public class Servico {

	private String login;
	private String senha;
	private Set<String> passes = Collections.synchronizedSet( new HashSet<String>() );
	private Map<String, double[][]> matrizes = new ConcurrentHashMap<String, double[][]>();
	// guarda os loggers para que o nivel dado nao se perca
	private Map<String, Logger> logs = new ConcurrentHashMap<String, Logger>();

	public Servico( String login, String senha ) {
		this.login = login;
		this.senha = senha;
	}

	/* Inicia o servico em 127.0.0.1; porta 0 escolhe uma porta livre */
	public static HttpServer iniciar( int porta, String login, String senha ) {
		ResourceConfig config = new ResourceConfig().register( new Servico( login, senha ) );
		return JdkHttpServerFactory.createHttpServer( URI.create( "http://127.0.0.1:" + porta + "/" ), config );
	}

	// args: porta login senha
	public static void main( String[] args ) {
		HttpServer servidor = iniciar( Integer.parseInt( args[0] ), args[1], args[2] );
		System.out.println( "Servico substituto em http://127.0.0.1:" + servidor.getAddress().getPort() );
	}

	@GET @Path("versao")
	public String versao() {
		return responder( () -> "servico substituto 1.0" );
	}

	@GET @Path("login")
	public String login( @HeaderParam("login") String login, @HeaderParam("senha") String senha ) {
		return responder( () -> {
			if( !this.login.equals( login ) || !this.senha.equals( senha ) ) throw new IllegalArgumentException( "login ou senha inválidos" );
			String passe = UUID.randomUUID().toString();
			passes.add( passe );
			return passe;
		});
	}

	@PUT @Path("logs/{modulos}/{nivel}")
	public String logging( @HeaderParam("passe") String passe, @PathParam("modulos") String modulos, @PathParam("nivel") String nivel ) {
		return responder( () -> {
			verificar( passe );
			Level lvl = Level.parse( nivel );
			StringBuilder sb = new StringBuilder();
			for( String mod : modulos.split( "," ) ) {
				Logger log = logs.computeIfAbsent( mod, Logger::getLogger );
				log.setLevel( lvl );
				sb.append( sb.length() > 0 ? ", " : "" ).append( mod ).append( "=" ).append( log.getLevel() );
			}
			return sb.toString();
		});
	}

	@POST @Path("matriz/cli/{codcli}/map/{codmap}")
	public String criarMatriz( @HeaderParam("passe") String passe, @FormParam("problema") String problema, @FormParam("grupos") String grupos ) {
		return responder( () -> {
			verificar( passe );
			VO.Params params;
			List<VO.Cliente> clientes = new ArrayList<VO.Cliente>();
			if( problema != null ) {
				VO.Problema p = (VO.Problema) VO.criar( problema, VO.Problema.class );
				params = p.params;
				if( p.clientes != null ) clientes.addAll( Arrays.asList( p.clientes ) );
			} else {
				VO.Grupos gs = (VO.Grupos) VO.criar( grupos, VO.Grupos.class );
				params = gs.params;
				if( gs.grupos != null ) for( VO.Grupo g : gs.grupos ) clientes.addAll( Arrays.asList( g.clientes ) );
				if( gs.naoAtendidos != null ) clientes.addAll( Arrays.asList( gs.naoAtendidos ) );
			}
			if( params == null || params.matriz == null ) throw new IllegalArgumentException( "sem params.matriz" );
			List<double[]> ptos = new ArrayList<double[]>();
			if( params.cd != null ) ptos.add( new double[] { params.cd.x, params.cd.y } );
			for( VO.Cliente c : clientes ) ptos.add( new double[] { c.x, c.y } );
			double[][] m = new double[ptos.size()][ptos.size()];
			for( int i = 0; i < m.length; i++ )
				for( int j = 0; j < m.length; j++ )
					m[i][j] = km( ptos.get(i)[0], ptos.get(i)[1], ptos.get(j)[0], ptos.get(j)[1] );
			matrizes.put( params.matriz, m );
			return "matriz " + params.matriz + " criada com " + m.length + " pontos";
		});
	}

	@GET @Path("matriz/existe/{nome}")
	public String existeMatriz( @HeaderParam("passe") String passe, @PathParam("nome") String nome ) {
		return responder( () -> {
			verificar( passe );
			return "" + matrizes.containsKey( nome );
		});
	}

	@DELETE @Path("matriz/{nome}")
	public String apagarMatriz( @HeaderParam("passe") String passe, @PathParam("nome") String nome ) {
		return responder( () -> {
			verificar( passe );
			if( matrizes.remove( nome ) == null ) throw new IllegalArgumentException( "matriz " + nome + " não existe" );
			return "matriz " + nome + " apagada";
		});
	}

	@POST @Path("grupos/num/{numProbs}/cli/{codcli}/map/{codmap}")
	public String agruparNum( @HeaderParam("passe") String passe, @PathParam("numProbs") int numProbs, @FormParam("problema") String problema ) {
		return responder( () -> {
			verificar( passe );
			if( numProbs < 1 ) throw new IllegalArgumentException( "numProbs menor que 1" );
			return agrupar( (VO.Problema) VO.criar( problema, VO.Problema.class ), numProbs );
		});
	}

	@POST @Path("grupos/tam/{tamMaxProb}/cli/{codcli}/map/{codmap}")
	public String agruparTam( @HeaderParam("passe") String passe, @PathParam("tamMaxProb") int tamMaxProb, @FormParam("problema") String problema ) {
		return responder( () -> {
			verificar( passe );
			if( tamMaxProb < 1 ) throw new IllegalArgumentException( "tamMaxProb menor que 1" );
			VO.Problema p = (VO.Problema) VO.criar( problema, VO.Problema.class );
			// ceil(n/tam) grupos de tamanhos quase iguais tem no maximo tam clientes cada
			return agrupar( p, Math.max( 1, ( p.clientes.length + tamMaxProb - 1 ) / tamMaxProb ) );
		});
	}

	@POST @Path("rotas/cli/{codcli}/map/{codmap}")
	public String roterizar( @HeaderParam("passe") String passe, @FormParam("grupos") String grupos ) {
		return responder( () -> {
			verificar( passe );
			long ini = System.currentTimeMillis();
			VO.Grupos gs = (VO.Grupos) VO.criar( grupos, VO.Grupos.class );
			if( gs.params == null || gs.params.cd == null ) throw new IllegalArgumentException( "sem params.cd" );
			VO.Resumo total = resumo( gs.grupos.length, 0, gs.naoAtendidos == null ? 0 : gs.naoAtendidos.length, gs.params );
			double limites = 0, cargas = 0;
			for( VO.Grupo g : gs.grupos ) {
				long iniGrupo = System.currentTimeMillis();
				VO.Resumo r = resumo( 1, g.clientes.length, 0, gs.params );
				List<VO.Cliente> resto = new ArrayList<VO.Cliente>( Arrays.asList( g.clientes ) );
				double x = gs.params.cd.x, y = gs.params.cd.y;
				Double[] acum = {};
				for( int seq = 1; !resto.isEmpty(); seq++ ) {
					final double px = x, py = y;
					VO.Cliente c = Collections.min( resto, Comparator.comparingDouble( (VO.Cliente o) -> km( px, py, o.x, o.y ) ) );
					resto.remove( c );
					trecho( r, km( x, y, c.x, c.y ), gs.params );
					acum = somar( acum, c.totais );
					c.seq( seq ).km( r.quilometragem ).acums( acum );
					x = c.x;
					y = c.y;
					g.clientes[seq - 1] = c;
				}
				trecho( r, km( x, y, gs.params.cd.x, gs.params.cd.y ), gs.params );
				if( g.veiculo != null && g.veiculo.limites != null && g.veiculo.limites.length > 0 ) {
					double carga = acum.length > 0 ? acum[0] : 0;
					r.folga = 100 * ( g.veiculo.limites[0] - carga ) / g.veiculo.limites[0];
					limites += g.veiculo.limites[0];
					cargas += carga;
				}
				r.duracaoCalculo = System.currentTimeMillis() - iniGrupo;
				g.resumo = r;
				total.atendidos += r.atendidos;
				total.quilometragem += r.quilometragem;
				if( total.tempoTotal != null ) total.tempoTotal += r.tempoTotal;
			}
			if( limites > 0 ) total.folga = 100 * ( limites - cargas ) / limites;
			total.duracaoCalculo = System.currentTimeMillis() - ini;
			gs.resumo = total;
			return gs;
		});
	}

	@POST @Path("janelas/{largLin}")
	@Produces("text/plain;charset=UTF-8")
	public String janelas( @HeaderParam("passe") String passe, @PathParam("largLin") int largLin, @FormParam("grupos") String grupos ) {
		return responder( () -> {
			verificar( passe );
			VO.Grupos gs = (VO.Grupos) VO.criar( grupos, VO.Grupos.class );
			StringBuilder sb = new StringBuilder();
			for( VO.Grupo g : gs.grupos ) {
				sb.append( linha( "Grupo " + g.id + " - veículo " + ( g.veiculo == null ? "-" : g.veiculo.id ), largLin ) );
				VO.Cliente[] cs = g.clientes.clone();
				Arrays.sort( cs, Comparator.comparing( (VO.Cliente c) -> c.seq ) );
				for( VO.Cliente c : cs ) {
					StringBuilder lin = new StringBuilder( String.format( "%3d %6d |", c.seq, c.id ) );
					// barra da janela de tempo, de 0 a 24 horas no resto da linha
					int larg = largLin - lin.length();
					for( int i = 0; c.jt != null && i < larg; i++ ) {
						double h = 24d * ( i + 0.5 ) / larg;
						lin.append( h >= c.jt.ini && h <= c.jt.fim ? '#' : '.' );
					}
					sb.append( linha( lin.toString(), largLin ) );
				}
			}
			return sb;
		});
	}

	private static String linha( String s, int largLin ) {
		return ( s.length() > largLin ? s.substring( 0, Math.max( 0, largLin ) ) : s ) + "\n";
	}

	/* Os clientes em ordem de angulo em torno do cd, cortados em numProbs grupos */
	private static VO.Grupos agrupar( VO.Problema p, int numProbs ) {
		List<VO.Cliente> cs = new ArrayList<VO.Cliente>( Arrays.asList( p.clientes ) );
		VO.CD cd = p.params == null ? null : p.params.cd;
		if( cd != null ) cs.sort( Comparator.comparingDouble( (VO.Cliente c) -> Math.atan2( c.y - cd.y, c.x - cd.x ) ) );
		VO.Grupo[] grupos = new VO.Grupo[numProbs];
		for( int i = 0; i < numProbs; i++ ) {
			VO.Cliente[] gcs = cs.subList( i * cs.size() / numProbs, ( i + 1 ) * cs.size() / numProbs ).toArray( new VO.Cliente[0] );
			Double[] totais = {};
			for( VO.Cliente c : gcs ) totais = somar( totais, c.totais );
			grupos[i] = new VO.Grupo().id( "" + ( i + 1 ) ).clientes( gcs ).totais( totais )
							.veiculo( p.veiculos != null && i < p.veiculos.length ? p.veiculos[i] : null )
							.matriz( p.params == null ? null : p.params.matriz );
		}
		return new VO.Grupos().params( p.params ).grupos( grupos );
	}

	private static VO.Resumo resumo( int totalCargas, int atendidos, int naoAtendidos, VO.Params params ) {
		VO.Resumo r = new VO.Resumo();
		r.totalCargas = totalCargas;
		r.atendidos = atendidos;
		r.naoAtendidos = naoAtendidos;
		r.quilometragem = 0d;
		r.tempoTotal = params.veloc == null ? null : 0d;
		return r;
	}

	/* Soma um trecho a quilometragem e, com a tabela de velocidades, ao tempo */
	private static void trecho( VO.Resumo r, double km, VO.Params params ) {
		r.quilometragem += km;
		if( params.veloc == null ) return;
		VO.Vm vm = params.veloc.tb[params.veloc.tb.length - 1];
		for( VO.Vm v : params.veloc.tb ) {
			if( v.d >= km ) {
				vm = v;
				break;
			}
		}
		r.tempoTotal += km / vm.vm;
	}

	private static Double[] somar( Double[] a, Double[] b ) {
		Double[] s = new Double[Math.max( a.length, b.length )];
		for( int i = 0; i < s.length; i++ ) s[i] = ( i < a.length ? a[i] : 0 ) + ( i < b.length ? b[i] : 0 );
		return s;
	}

	/* Distancia em km sobre a esfera; x e longitude, y latitude */
	static double km( double x0, double y0, double x1, double y1 ) {
		double dLat = Math.toRadians( y1 - y0 ), dLon = Math.toRadians( x1 - x0 );
		double a = Math.pow( Math.sin( dLat / 2 ), 2 ) + Math.cos( Math.toRadians( y0 ) ) * Math.cos( Math.toRadians( y1 ) ) * Math.pow( Math.sin( dLon / 2 ), 2 );
		return 2 * 6371 * Math.asin( Math.min( 1, Math.sqrt( a ) ) );
	}

	private void verificar( String passe ) {
		if( passe == null || !passes.contains( passe ) ) throw new IllegalArgumentException( "passe inválido; faça login" );
	}

	/* Resposta em JSON: os grupos, uma mensagem, ou o erro */
	private static String responder( Callable<Object> acao ) {
		try {
			Object r = acao.call();
			if( r instanceof VO.Grupos ) return new VO.RespostaGrupos( (VO.Grupos) r, null ).json();
			// texto puro, o das janelas
			if( r instanceof StringBuilder ) return r.toString();
			return new VO.RespostaMensagem( new VO.Mensagem( (String) r ), null ).json();
		} catch( Exception e ) {
			return new VO.RespostaMensagem( null, e.getMessage() != null ? e.getMessage() : e.toString() ).json();
		}
	}
}
